/*
 * In CyPaymentActivity, an empty payurl sends a non-SMS order to code 18.
 */
package com.cy.model;

/**
 * 下单结果：payurl 为支付页面地址或短信支付的 smsto: 地址。
 */
public class CyMsmPay extends CyMsg {
	private String payurl;

	public String getPayurl() {
		return payurl;
	}

	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}
}
