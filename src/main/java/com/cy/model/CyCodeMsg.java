/*
 * Adds the SMS verification code from the reply to the result and message.
 */
package com.cy.model;

/**
 * 短信验证码请求的结果。
 */
public class CyCodeMsg extends CyMsg {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
