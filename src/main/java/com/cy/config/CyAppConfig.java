/*
 * Static session values shared across the SDK. initInterface fills PURL, the flags and Sessid, and
 * switchAccount clears gametoken and uid.
 */
package com.cy.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前会话的全局值，由初始化、登录与注册的回调设置。
 */
public class CyAppConfig {
	/**
	 * Non-empty while logged in; CYApi.onResume checks it.
	 */
	public static String gametoken;
	public static String time;
	public static String uid;
	public static String userName;
	public static String Sessid;
	public static String USERURL;
	public static String ORDERURL;
	public static String LIBAOURL;
	public static String SERVICEURL;
	public static String TUIJIANURL;
	public static String PURL;
	// 服务器下发 "1" 时浮标换成带红点的图标
	public static String SERVICENEW = "0";
	public static String LIBAONEW = "0";
	// 当前帐号：account、password、uid
	public static Map<String, String> accountMap = new HashMap<String, String>();

	/**
	 * Overwrites all three keys; CYApi.saveUserToSd reads them back, so call this before it.
	 */
	public static void saveMap(String account, String password, String uid) {
		accountMap.put("account", account);
		accountMap.put("password", password);
		accountMap.put("uid", uid);
	}
}
