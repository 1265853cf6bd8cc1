/*
 * Fixed at construction: PayItemClickListener picks the request from paychar, and payname is the
 * text to show.
 */
package com.cy.model;

/**
 * 一种支付方式：paychar 为标识，payname 为显示名称。
 */
public class CyPayData {
	private String paychar;
	private String payname;

	public CyPayData(String paychar, String payname) {
		this.paychar = paychar;
		this.payname = payname;
	}

	public String getPaychar() {
		return paychar;
	}

	public String getPayname() {
		return payname;
	}
}
