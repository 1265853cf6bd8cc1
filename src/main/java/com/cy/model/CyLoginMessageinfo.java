/*
 * Login result built by CyBaseFragment.wrapaLoginInfo and passed to the game's login listener; no
 * field changes after construction.
 */
package com.cy.model;

/**
 * 登录成功后交给游戏的登录信息。
 */
public class CyLoginMessageinfo {
	private String result;
	private String msg;
	private String username;
	private String uid;
	private String time;
	private String gametoken;
	private String sessid;

	public CyLoginMessageinfo(String result, String msg, String username, String uid, String time,
			String gametoken, String sessid) {
		this.result = result;
		this.msg = msg;
		this.username = username;
		this.uid = uid;
		this.time = time;
		this.gametoken = gametoken;
		this.sessid = sessid;
	}

	/**
	 * Only result, msg, uid and time have getters; username, gametoken and sessid are stored with
	 * no getter.
	 */
	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getUid() {
		return uid;
	}

	public String getTime() {
		return time;
	}
}
