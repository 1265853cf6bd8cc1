/*
 * Sends the SDK's account, SMS, role and payment requests to the server. Each public method only
 * names an endpoint and lists name/value pairs. post resolves the base URL from the cy_url
 * resource, then builds the form body, sends it and reads the reply on a new thread. The single
 * shared instance holds no per-request state, so calls may overlap, each on its own thread.
 */
package com.cy.sdk;

import android.content.Context;

import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyPaymentInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * SDK 服务器接口。每个请求都在后台线程以表单 POST（UTF-8）发往字符串资源 cy_url 加上接口名，
 * 返回内容交给 onResponse，HTTP 错误码或网络异常（-1）交给 onFailure。
 */
public class SdkLoginApi {
	private static SdkLoginApi instance;

	/**
	 * Synchronized, so two threads calling it first at the same moment still share one instance.
	 */
	public static synchronized SdkLoginApi getInstance() {
		if (instance == null) {
			instance = new SdkLoginApi();
		}
		return instance;
	}

	public void init(Context context, int appid, String appkey, String deviceId, CyCallBackString callback) {
		post(context, "init", callback, "appid", appid, "appkey", appkey, "deviceid", deviceId);
	}

	public void login(Context context, int appid, String appkey, String deviceId, String username,
			String password, CyCallBackString callback) {
		post(context, "login", callback, "appid", appid, "appkey", appkey, "deviceid", deviceId,
				"username", username, "password", password);
	}

	public void autoLogin(Context context, int appid, String appkey, String deviceId, String username,
			String password, String uid, String type, CyCallBackString callback) {
		post(context, "autologin", callback, "appid", appid, "appkey", appkey, "deviceid", deviceId,
				"username", username, "password", password, "uid", uid, "type", type);
	}

	public void register(Context context, int appid, String appkey, String deviceId, String username,
			String password, CyCallBackString callback) {
		post(context, "register", callback, "appid", appid, "appkey", appkey, "deviceid", deviceId,
				"username", username, "password", password);
	}

	public void requestSMS(Context context, int appid, String appkey, String phone, CyCallBackString callback) {
		post(context, "sms", callback, "appid", appid, "appkey", appkey, "phone", phone);
	}

	public void phoneRegister(Context context, int appid, String appkey, String deviceId, String phone,
			String code, CyCallBackString callback) {
		post(context, "phoneregister", callback, "appid", appid, "appkey", appkey, "deviceid", deviceId,
				"phone", phone, "code", code);
	}

	/**
	 * 上报角色数据，fields 为依次排列的字段名与值。
	 */
	public void setExtData(Context context, CyCallBackString callback, Object... fields) {
		// fields goes to post exactly as given, so no appid or appkey is added here, and it must
		// hold an even number of entries.
		post(context, "roledata", callback, fields);
	}

	public void payConfig(Context context, int appid, String appkey, CyCallBackString callback) {
		post(context, "paylist", callback, "appid", appid, "appkey", appkey);
	}

	public void pay(Context context, CyPaymentInfo info, String type, String paychar, CyCallBackString callback) {
		// CyAppConfig.gametoken is read when pay is called, so it carries whatever value was
		// stored there last; every other value comes from info.
		post(context, "pay", callback, "appid", info.getAppid(), "appkey", info.getAppKey(),
				"gametoken", CyAppConfig.gametoken, "type", type, "paychar", paychar,
				"agent", info.getAgent(), "amount", info.getAmount(), "billno", info.getBillno(),
				"extrainfo", info.getExtrainfo(), "subject", info.getSubject(), "istest", info.getIstest(),
				"roleid", info.getRoleid(), "rolename", info.getRolename(), "rolelevel", info.getRolelevel(),
				"serverid", info.getServerid(), "uid", info.getUid());
	}

	/**
	 * fields alternate name, value, name, value. The URL is built on the calling thread because it
	 * needs context. Everything else runs on a new thread, so both callbacks are invoked off the
	 * caller's thread.
	 */
	private void post(Context context, String action, final CyCallBackString callback, final Object... fields) {
		final String url = context.getString(AppConfigs.getResId(context, "cy_url", "string")) + action;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder body = new StringBuilder();
					// Steps by two: fields[i] is a name and fields[i + 1] its value. An odd count
					// reads past the end and throws ArrayIndexOutOfBoundsException, which the
					// IOException catch does not take, so no callback runs.
					for (int i = 0; i < fields.length; i += 2) {
						if (i > 0) {
							body.append('&');
						}
						// Only values are URL-encoded, after String.valueOf, so a null value is
						// sent as the text null. Example: appid 100000 and appkey 123456 give
						// appid=100000&appkey=123456.
						body.append(fields[i]).append('=')
								.append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					// Both limits are 10000 ms; a timeout surfaces as an IOException and so
					// reaches onFailure with code -1.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					// Any status other than 200, including other 2xx codes, goes to onFailure with
					// that status and its message, and the body is not read.
					if (code != HttpURLConnection.HTTP_OK) {
						callback.onFailure(code, conn.getResponseMessage());
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream result = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// Reads in 4096-byte chunks until the end of the stream and decodes only once
					// at the end, so UTF-8 characters split across chunks stay intact.
					for (int n; (n = in.read(buffer)) != -1;) {
						result.write(buffer, 0, n);
					}
					in.close();
					callback.onResponse(result.toString("UTF-8"));
				} catch (IOException e) {
					// Connection, write and read errors all arrive here with code -1 and the
					// exception's text.
					callback.onFailure(-1, e.toString());
				}
			}
		}).start();
	}
}
