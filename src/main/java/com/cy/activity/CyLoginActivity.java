/*
 * Shows the login screen: it inflates the base layout, looked up by resource name, and puts a
 * CyUserLoginFragment into the qycontent container.
 */
package com.cy.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cy.base.AppConfigs;
import com.cy.fragment.CyUserLoginFragment;

/**
 * 登录界面：qycontent 中放登录页，注册页替换它。
 */
public class CyLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfigs.getResId(this, "cyloginbase", "layout"));
		// This step is skipped on recreation, because the fragment manager has already restored
		// the fragment into the container.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(AppConfigs.getResId(this, "qycontent", "id"), new CyUserLoginFragment()).commit();
		}
	}
}
