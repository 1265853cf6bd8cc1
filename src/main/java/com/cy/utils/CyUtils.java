/*
 * Stores the logged-in user's uid, gametoken and login time in the private cygameuser preferences,
 * written synchronously through commit.
 */
package com.cy.utils;

import android.content.Context;

import com.cy.model.CyLoginMessage;

public class CyUtils {

	/**
	 * 保存当前游戏用户的 uid、gametoken 与登录时间。
	 */
	public static void saveSeferencegameuser(Context context, CyLoginMessage lm) {
		context.getSharedPreferences("cygameuser", Context.MODE_PRIVATE).edit()
				.putString("uid", lm.getUid())
				.putString("gametoken", lm.getGametoken())
				.putString("time", lm.getTime())
				.commit();
	}
}
