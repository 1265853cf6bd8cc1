/*
 * Shared base for the login and register screens. It opens the account store on attach and gives
 * subclasses toasts, handler messages, fragment swaps with a back stack and the hand-off of login
 * results to the game.
 */
package com.cy.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.model.CyLoginMessageinfo;

/**
 * 登录、注册界面的公共部分。
 */
public class CyBaseFragment extends Fragment {
	AccountStore mSeference;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Building the store sets the static context of AccountStore, which its static methods
		// need.
		mSeference = new AccountStore(context);
	}

	public void showMsg(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	public void sendData(int what, Object obj, Handler handler) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	public void replaceFragment(FragmentManager fm, Fragment fragment, int containerId) {
		// addToBackStack lets Back return to the screen that was replaced.
		fm.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
	}

	/**
	 * 把登录结果交给游戏的登录监听。
	 */
	public void wrapaLoginInfo(String result, String msg, String username, String uid, String time,
			String gametoken, String sessid) {
		// CYApi.loginListener must be set, which CYApi.login does before opening the login screen.
		CYApi.loginListener.onSuccess(new CyLoginMessageinfo(result, msg, username, uid, time, gametoken, sessid));
	}

	/**
	 * 未完善的帐号（valid 为 "0"，如服务器生成的游客帐号）转到用户中心去完善。
	 */
	public void turnToIntent(String valid) {
		if ("0".equals(valid)) {
			Intent intent = new Intent(getActivity(), CyUserinfoActivity.class);
			intent.putExtra("url", CyAppConfig.USERURL);
			getActivity().startActivity(intent);
		}
	}
}
