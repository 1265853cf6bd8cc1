/*
 * Shows registration results on the handler's thread. Code 3 shows a CyMsg text and code 20 a
 * plain error string. Code 4 is posted after a successful registration: it saves the user to the
 * SD card, reports success, calls turnToIntent with the validity value and finishes the activity.
 */
package com.cy.fragment;

import android.os.Handler;
import android.os.Message;

import com.cy.common.CYApi;
import com.cy.model.CyLoginMessage;
import com.cy.model.CyMsg;

/**
 * 回调处理消息
 */
class RegisterHandler extends Handler {
    final CyUserRegisterFragment fragment;

    RegisterHandler(CyUserRegisterFragment cyUserRegisterFragment) {
        fragment = cyUserRegisterFragment;
    }

    @Override
    public void handleMessage(Message message) {
    	switch (message.what) {
            case 3:
                CyMsg mm = (CyMsg) message.obj;
                fragment.showMsg(mm.getMsg());
                break;
            case 4:
                CyLoginMessage lm = (CyLoginMessage) message.obj;
                CYApi.saveUserToSd(fragment.getActivity());    //注册获取登录信息后，存储用户登录信息至本地存储
                fragment.showMsg("登录成功");
                fragment.turnToIntent(lm.getValid());
                fragment.getActivity().finish();
                break;
            case 20:
                String resultmsg = (String) message.obj;
                fragment.showMsg(resultmsg);
                break;
            default:
                break;
        }
    }
}
