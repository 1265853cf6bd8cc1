package com.cy.httpnew;

/**
 * 请求结果回调：onResponse 收到服务器返回的内容，onFailure 收到 HTTP 错误码（网络异常为 -1）。
 */
public abstract class CyCallBackString {
	/**
	 * SdkLoginApi calls both methods on its own request thread, not the main thread.
	 */
	public abstract void onResponse(String result);

	public abstract void onFailure(int errorNo, String strMsg);
}
