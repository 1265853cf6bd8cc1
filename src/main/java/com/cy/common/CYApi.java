/*
 * Entry point the game calls. Lifecycle hooks drive a floating view, and initInterface and login
 * store the app id and key. login and payment hand control to the SDK's own activities. Listeners
 * and payment data sit in static fields that those activities read back, so login or payment must
 * be called before their activities need them. onCreate must run before onResume, onPause,
 * onDestroy or switchAccount, since each of them uses the floating view that onCreate creates.
 */
package com.cy.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cy.activity.CyLoginActivity;
import com.cy.activity.CyPaymentActivity;
import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;
import com.cy.fragment.UserFileStore;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyPaymentInfo;
import com.cy.sdk.SdkLoginApi;
import com.cy.utils.DeviceUtils;
import com.cy.view.CYFloatView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Properties;

/**
 * 游戏调用 SDK 的入口。
 */
public class CYApi {
	/**
	 * Set by login; CyBaseFragment.wrapaLoginInfo reads it when a login succeeds.
	 */
	public static CyApiListenerInfo loginListener;
	/**
	 * Set by payment; CyPaymentActivity calls it when the result dialog closes.
	 */
	public static CyApiListenerInfo paymentListener;
	public static CyPaymentInfo paymentInfo;
	private static CyUserApiListenerInfo userListener;
	private static CYFloatView floatView;

	public static void onCreate(Activity activity) {
		floatView = new CYFloatView(activity);
	}

	public static void onRestart(Activity activity) {
	}

	// 已登录时显示浮标
	public static void onResume(Activity activity) {
		// A non-empty gametoken means logged in; switchAccount nulls it, so the float stays hidden
		// after a switch.
		if (!TextUtils.isEmpty(CyAppConfig.gametoken)) {
			floatView.show();
		}
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onPause(Activity activity) {
		floatView.hide();
	}

	public static void onstop(Activity activity) {
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public static void onDestroy(Activity activity) {
		floatView.destroy();
	}

	public static void setUserListener(CyUserApiListenerInfo listener) {
		userListener = listener;
	}

	/**
	 * 初始化：保存 appid、appkey，向服务器取得支付地址、红点标志、会话与找回密码地址。
	 */
	public static void initInterface(Activity activity, int appid, String appkey, final CyInitListener listener) {
		// Stored before the request, so later calls see them even when init fails.
		AppConfigs.cy_id = appid;
		AppConfigs.APP_KEY = appkey;
		SdkLoginApi.getInstance().init(activity, appid, appkey, DeviceUtils.getDeviceId(activity), new CyCallBackString() {
			@Override
			public void onResponse(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// getBoolean throws when result is missing, which lands in the catch and
					// reports the raw reply.
					if (!json.getBoolean("result")) {
						listener.fail(json.optString("msg"));
						return;
					}
					CyAppConfig.PURL = json.optString("purl");
					// The red-dot flags fall back to "0" when the server omits them.
					CyAppConfig.SERVICENEW = json.optString("servicenew", "0");
					CyAppConfig.LIBAONEW = json.optString("libaonew", "0");
					CyAppConfig.Sessid = json.optString("sessid");
					AppConfigs.forgetPasswordUrl = json.optString("forgetpwdurl");
					listener.Success(result);
				} catch (JSONException e) {
					listener.fail(result);
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				listener.fail("网络连接失败，请检查您的网络连接!" + errorNo);
			}
		});
	}

	public static void login(Activity activity, int appid, String appkey, CyApiListenerInfo listener) {
		AppConfigs.cy_id = appid;
		AppConfigs.APP_KEY = appkey;
		loginListener = listener;
		activity.startActivity(new Intent(activity, CyLoginActivity.class));
	}

	/**
	 * 切换帐号：结束会话，下次打开登录界面不自动登录。
	 */
	public static void switchAccount() {
		// With gametoken cleared, later onResume calls leave the float hidden.
		CyAppConfig.gametoken = null;
		CyAppConfig.uid = null;
		AppConfigs.autoLoginEnabled = false;
		floatView.hide();
		// setUserListener must have been called first; the game receives null as the logout
		// payload.
		userListener.onLogout(null);
	}

	public static void payment(Activity activity, CyPaymentInfo info, CyApiListenerInfo listener) {
		paymentInfo = info;
		paymentListener = listener;
		activity.startActivity(new Intent(activity, CyPaymentActivity.class));
	}

	/**
	 * 上报角色数据。
	 */
	public static void setExtData(Activity activity, String type, String roleid, String rolename, String rolelevel,
			String serverid, String servername, String vip, String balance, String party, String roleCreateTime,
			String levelTime) {
		// Arguments after the callback come in name-then-value pairs. uid is read from
		// CyAppConfig.uid, which is null after switchAccount. The reply is only logged.
		SdkLoginApi.getInstance().setExtData(activity, new CyCallBackString() {
			@Override
			public void onResponse(String result) {
				Log.i("CYApi", "setExtData " + result);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				Log.i("CYApi", "setExtData " + errorNo + " " + strMsg);
			}
		}, "appid", AppConfigs.cy_id, "appkey", AppConfigs.APP_KEY, "uid", CyAppConfig.uid, "type", type,
				"roleid", roleid, "rolename", rolename, "rolelevel", rolelevel, "serverid", serverid,
				"servername", servername, "vip", vip, "balance", balance, "party", party,
				"rolecreatetime", roleCreateTime, "leveltime", levelTime);
	}

	public static void exit(Activity activity, final CyExitListener listener) {
		// Exit confirmation: the game decides what to do in ExitSuccess, and this method never
		// finishes the activity itself.
		final Dialog dialog = new Dialog(activity, AppConfigs.getResId(activity, "qytx_MyDialog", "style"));
		dialog.setContentView(AppConfigs.getResId(activity, "cyexitdialog", "layout"));
		dialog.findViewById(AppConfigs.getResId(activity, "dialog_exit", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.ExitSuccess("exit");
			}
		});
		dialog.findViewById(AppConfigs.getResId(activity, "dialog_cancel", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.fail("cancel");
			}
		});
		dialog.show();
	}

	/**
	 * 把当前帐号放在用户文件第一位（user0），其后是文件中的其他帐号。
	 */
	public static void saveUserToSd(Context context) {
		// accountMap must already hold account, password and uid through CyAppConfig.saveMap; a
		// missing value is written as the text null.
		String account = CyAppConfig.accountMap.get("account");
		Map users = UserFileStore.getUsers();
		Properties saved = new Properties();
		saved.put("user0", account + ":" + CyAppConfig.accountMap.get("password") + ":" + CyAppConfig.accountMap.get("uid"));
		// Reads user0 to user(n-1), where n is the number of entries, drops the entries of this
		// account and renumbers the rest after user0. Example: the file holds user0=a:...,
		// user1=b:...; saving b gives user0=b:..., user1=a:....
		for (int i = 0; i < users.size(); i++) {
			String user = (String) users.get("user" + i);
			if (user != null && !user.startsWith(account + ":")) {
				// saved.size() is the next free index, so the kept entries stay contiguous.
				saved.put("user" + saved.size(), user);
			}
		}
		UserFileStore.saveUsers(saved);
	}
}
