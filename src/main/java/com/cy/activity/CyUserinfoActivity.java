/*
 * Shows one web page: a WebView fills the activity and loads the "url" string extra from the
 * starting intent.
 */
package com.cy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 用户中心等网页：显示 intent 的 "url"。
 */
public class CyUserinfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
