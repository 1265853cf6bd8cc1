/*
 * A dialog with the cylogindialog layout whose cancel button notifies a CyCallback.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cy.base.AppConfigs;
import com.cy.fragment.CyCallback;

/**
 * 自动登录中的提示框，取消按钮调用 callback。
 */
public class CyAutiLoginDialog extends Dialog implements View.OnClickListener {
	private final CyCallback callback;

	public CyAutiLoginDialog(Context context, int theme, CyCallback callback) {
		super(context, theme);
		this.callback = callback;
		setContentView(AppConfigs.getResId(context, "cylogindialog", "layout"));
		findViewById(AppConfigs.getResId(context, "button_cancel", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Passes null to the callback; the dialog is not dismissed here.
		callback.onFinishCallBack(null);
	}
}
