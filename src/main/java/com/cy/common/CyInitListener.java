package com.cy.common;

/**
 * Callback for CYApi.initInterface: Success gets the raw reply, fail gets a message.
 */
public interface CyInitListener {
	void Success(String data);

	void fail(String data);
}
