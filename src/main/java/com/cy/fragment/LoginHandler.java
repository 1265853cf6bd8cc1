/*
 * Runs the login UI steps on the handler's thread for messages posted by the callbacks, the ticker
 * and the popup task. Code 4 fills the fields and starts the auto-login dialog. Ticks count up to
 * code 52, which sends a password login with the field contents. Code 5 finishes with success, and
 * code 20 shows an error.
 */
package com.cy.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.cy.model.CyLoginMessage;

/**
 * 登录结果回调
 */
class LoginHandler extends Handler {
    final CyUserLoginFragment fragment;

    LoginHandler(CyUserLoginFragment cyUserLoginFragment) {
        fragment = cyUserLoginFragment;
    }

    @Override
    public void handleMessage(Message message) {
    	switch (message.what) {
            case 4:
                CyLoginMessage lm = (CyLoginMessage) message.obj;
                fragment.usernameEdit.setText(lm.getUname());
                fragment.passwordEdit.setText(lm.getPwd());
                fragment.showAutoDialog();
                break;
            case 5:
                if (fragment.autoLoginDialog != null) {
                    fragment.autoLoginDialog.dismiss();
                }
                //自动登录 密码账号登陆请求成功
                fragment.showMsg("登录成功");
                //密码登录消息
                CyLoginMessage mCyLoginMessage = (CyLoginMessage) message.obj;
                // The activity is finished after turnToIntent. getActivity() is checked because
                // the fragment may be detached by then.
                fragment.turnToIntent(mCyLoginMessage.getValid());
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
            case 14:
                // The rect is measured again because the field may have moved since
                // showAccountPopup. For example, left 40, top 200, width 600 and height 80 give x
                // = 340 - 300 = 40 and y = 240 + 40 = 280, the field's bottom-left corner.
                fragment.usernameEdit.getGlobalVisibleRect(fragment.anchorRect);
                int x = fragment.anchorRect.centerX() - fragment.anchorRect.width() / 2;
                int y = fragment.anchorRect.centerY() + fragment.anchorRect.height() / 2;
                fragment.accountPopup.showAtLocation(fragment.addlLinearLayout, Gravity.NO_GRAVITY, x, y);
                break;
            case CyUserLoginFragment.MSG_AUTO_LOGIN_TICK:
                //自动登录计时
                if (fragment.tickCount > 2) {
                    fragment.handler.sendEmptyMessage(CyUserLoginFragment.MSG_AUTO_LOGIN_STOP);
                    fragment.autoLoginRunning = false;
                }
                fragment.tickCount += 1;
                break;
            case CyUserLoginFragment.MSG_AUTO_LOGIN_STOP:
                //进行密码登录
                fragment.username = fragment.usernameEdit.getText().toString().trim();
                fragment.password = fragment.passwordEdit.getText().toString().trim();
                fragment.requestLogin(fragment.username, fragment.password);
                break;
            case 20:
                //登录请求失败
                if (fragment.autoLoginDialog != null) {
                    fragment.autoLoginDialog.dismiss();
                }
                String resultmsg = (String) message.obj;
                fragment.showMsg(resultmsg);
                break;
            default:
        }
    }
}
