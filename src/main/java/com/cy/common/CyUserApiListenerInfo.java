package com.cy.common;

/**
 * Callback that the game overrides; CYApi.switchAccount calls onLogout with null.
 */
public class CyUserApiListenerInfo {
	public void onLogout(Object obj) {
	}
}
