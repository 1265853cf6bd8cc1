/*
 * Holds a parsed login or register reply; result and msg come from CyMsg, and
 * CyJSONParse.parseRegister sets every other field.
 */
package com.cy.model;

/**
 * 登录、注册的结果：会话信息、用户中心等页面地址、帐号是否完善（valid）与帐号密码。
 */
public class CyLoginMessage extends CyMsg {
	/**
	 * Every field stays a string, uid and time included; after parseRegister a missing key gives
	 * "" rather than null.
	 */
	private String uid;
	private String time;
	private String gametoken;
	private String userurl;
	private String orderurl;
	private String libaourl;
	private String serviceurl;
	private String tuijianurl;
	/**
	 * Compared with "0" by CyBaseFragment.turnToIntent, which then opens the user center page.
	 */
	private String valid;
	/**
	 * The account name and password carried in the reply itself, filled only by parseRegister.
	 */
	private String uname;
	private String pwd;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getGametoken() {
		return gametoken;
	}

	public void setGametoken(String gametoken) {
		this.gametoken = gametoken;
	}

	public String getUserurl() {
		return userurl;
	}

	public void setUserurl(String userurl) {
		this.userurl = userurl;
	}

	public String getOrderurl() {
		return orderurl;
	}

	public void setOrderurl(String orderurl) {
		this.orderurl = orderurl;
	}

	public String getLibaourl() {
		return libaourl;
	}

	public void setLibaourl(String libaourl) {
		this.libaourl = libaourl;
	}

	public String getServiceurl() {
		return serviceurl;
	}

	public void setServiceurl(String serviceurl) {
		this.serviceurl = serviceurl;
	}

	public String getTuijianurl() {
		return tuijianurl;
	}

	public void setTuijianurl(String tuijianurl) {
		this.tuijianurl = tuijianurl;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
