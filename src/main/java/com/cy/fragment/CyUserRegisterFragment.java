/*
 * Account sign-up screen. One button sends the trimmed username and password, with the app id, the
 * key and the device id, to register. RegisterResponseCallback gets the reply and the credentials,
 * and reaches this fragment's handler through getHandler.
 */
package com.cy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cy.base.AppConfigs;
import com.cy.sdk.SdkLoginApi;
import com.cy.utils.DeviceUtils;

/**
 * 帐号注册：注册成功后直接登录。
 */
public class CyUserRegisterFragment extends CyBaseFragment implements View.OnClickListener {
	private EditText usernameEdit;
	private EditText passwordEdit;
	/**
	 * Handler built with this fragment; RegisterResponseCallback gets it through getHandler.
	 */
	private Handler handler = new RegisterHandler(this);

	static Handler getHandler(CyUserRegisterFragment fragment) {
		return fragment.handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(AppConfigs.getResId(getActivity(), "cyuserregiseter", "layout"), container, false);
		usernameEdit = (EditText) v.findViewById(AppConfigs.getResId(getActivity(), "qy_editrg_user", "id"));
		passwordEdit = (EditText) v.findViewById(AppConfigs.getResId(getActivity(), "qy_edit_rgpwd", "id"));
		v.findViewById(AppConfigs.getResId(getActivity(), "qy_userregiseter_bt", "id")).setOnClickListener(this);
		v.setClickable(true);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Both fields are trimmed; empty values are sent as they are, with no local check.
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		SdkLoginApi.getInstance().register(getActivity(), AppConfigs.cy_id, AppConfigs.APP_KEY,
				DeviceUtils.getDeviceId(getActivity()), username, password,
				new RegisterResponseCallback(this, username, password));
	}
}
