package com.cy.common;

/**
 * Callback for CYApi.exit: ExitSuccess on confirm, fail on cancel.
 */
public interface CyExitListener {
	void ExitSuccess(String data);

	void fail(String response);
}
