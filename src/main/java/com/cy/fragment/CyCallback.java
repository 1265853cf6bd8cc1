/*
 * Single-method callback interface whose only argument is an untyped Object.
 */
package com.cy.fragment;

public interface CyCallback {
	void onFinishCallBack(Object mark);
}
