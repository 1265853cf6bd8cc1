package com.cy.view;

public interface CyResultDialog$ResultListener {
	void onClick(String s);
}
