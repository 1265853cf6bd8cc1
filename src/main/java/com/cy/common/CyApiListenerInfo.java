package com.cy.common;

/**
 * Base callback that the game overrides to receive login or payment results.
 */
public class CyApiListenerInfo {
	public void onSuccess(Object obj) {
	}
}
