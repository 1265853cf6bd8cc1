/*
 * Phone sign-up screen. One button asks for an SMS code and starts a countdown thread; the other
 * registers with the phone number and the typed code. SmsCodeCallback, CodeCountdownTicker and
 * PhoneRegisterResponseCallback receive the replies and ticks. They reach code, tickCount,
 * counting, the button and the handler only through the static accessors below, and this state is
 * shared between the UI thread and the countdown thread.
 */
package com.cy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cy.base.AppConfigs;
import com.cy.sdk.SdkLoginApi;
import com.cy.utils.DeviceUtils;

/**
 * 手机注册：获取短信验证码（按钮倒计时期间不可点击），再以手机号与验证码注册；验证码即帐号密码。
 */
public class CyPhoneRegisterFragment extends CyBaseFragment implements View.OnClickListener {
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button codeButton;
	/**
	 * Set through setCode; this class reads it only in getCode.
	 */
	private String code;
	/**
	 * Shared with the countdown through getTickCount and setTickCount.
	 */
	private int tickCount = 0;
	/**
	 * Set true when a countdown starts; other classes read and clear it through isCounting and
	 * setCounting.
	 */
	private boolean counting;
	private Handler handler = new PhoneRegisterHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(AppConfigs.getResId(getActivity(), "cyphoneregister", "layout"), container, false);
		phoneEdit = (EditText) v.findViewById(AppConfigs.getResId(getActivity(), "qy_edit_phone", "id"));
		codeEdit = (EditText) v.findViewById(AppConfigs.getResId(getActivity(), "qy_edit_code", "id"));
		codeButton = (Button) v.findViewById(AppConfigs.getResId(getActivity(), "qy_btcode", "id"));
		codeButton.setOnClickListener(this);
		v.findViewById(AppConfigs.getResId(getActivity(), "qy_phoneregister", "id")).setOnClickListener(this);
		v.setClickable(true);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Trimmed and read for both buttons, with no local check for an empty number.
		String phone = phoneEdit.getText().toString().trim();
		if (v == codeButton) {
			SdkLoginApi.getInstance().requestSMS(getActivity(), AppConfigs.cy_id, AppConfigs.APP_KEY, phone,
					new SmsCodeCallback(this));
			// Disabled at once, before any reply, so a second tap cannot start a second countdown
			// thread.
			codeButton.setClickable(false);
			counting = true;
			new Thread(new CodeCountdownTicker(this)).start();
		} else {
			// The trimmed phone number is handed to the response callback as well.
			SdkLoginApi.getInstance().phoneRegister(getActivity(), AppConfigs.cy_id, AppConfigs.APP_KEY,
					DeviceUtils.getDeviceId(getActivity()), phone, codeEdit.getText().toString().trim(),
					new PhoneRegisterResponseCallback(this, phone));
		}
	}

	static void setCode(CyPhoneRegisterFragment fragment, String code) {
		fragment.code = code;
	}

	static int getTickCount(CyPhoneRegisterFragment fragment) {
		return fragment.tickCount;
	}

	static Button getCodeButton(CyPhoneRegisterFragment fragment) {
		return fragment.codeButton;
	}

	static void setCounting(CyPhoneRegisterFragment fragment, boolean counting) {
		fragment.counting = counting;
	}

	static void setTickCount(CyPhoneRegisterFragment fragment, int tickCount) {
		fragment.tickCount = tickCount;
	}

	static boolean isCounting(CyPhoneRegisterFragment fragment) {
		return fragment.counting;
	}

	static Handler getHandler(CyPhoneRegisterFragment fragment) {
		return fragment.handler;
	}

	static String getCode(CyPhoneRegisterFragment fragment) {
		return fragment.code;
	}
}
