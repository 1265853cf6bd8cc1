/*
 * Wraps the parsed paylist; the list is stored as given, not copied.
 */
package com.cy.model;

import java.util.List;

/**
 * 服务器下发的支付方式列表。
 */
public class CyPayConfig {
	private List<CyPayData> paylist;

	public CyPayConfig(List<CyPayData> paylist) {
		this.paylist = paylist;
	}

	public List<CyPayData> getPaylist() {
		return paylist;
	}
}
