/*
 * Holds the game's id and key, the auto-login flag and the forgot-password URL as static fields,
 * and finds resources by name.
 */
package com.cy.base;

import android.content.Context;

/**
 * 游戏接入参数与按名称查找资源。
 */
public class AppConfigs {
	public static int cy_id;
	public static String APP_KEY;
	// 切换帐号后置为 false，下次登录界面不自动登录
	public static boolean autoLoginEnabled = true;
	public static String forgetPasswordUrl;

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists.
	 */
	public static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
