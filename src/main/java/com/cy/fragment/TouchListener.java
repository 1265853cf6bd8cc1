/*
 * Closes the account popup when its content view is touched while the popup is showing. Returning
 * false leaves the touch unconsumed, so the view's normal handling still runs.
 */
package com.cy.fragment;

import android.view.MotionEvent;
import android.view.View;

//弹出窗口触摸事件
class TouchListener implements View.OnTouchListener{
	final CyUserLoginFragment fragment;

    TouchListener(CyUserLoginFragment cyUserLoginFragment) {
        fragment = cyUserLoginFragment;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (fragment.accountPopup.isShowing()) {
			fragment.accountPopup.dismiss();
		}
		return false;
	}
}
