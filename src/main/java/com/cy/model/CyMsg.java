/*
 * Base of the parsed replies: result is the server's success flag and msg its text, both set by
 * CyJSONParse.parseMsg.
 */
package com.cy.model;

/**
 * 服务器返回的结果与提示信息。
 */
public class CyMsg {
	private boolean result;
	private String msg;

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
