/*
 * Applies results posted by the SMS and register callbacks on the handler's thread: storing the
 * verification code, finishing login, showing errors, and stepping the countdown button driven by
 * CodeCountdownTicker.
 */
package com.cy.fragment;

import android.os.Handler;
import android.os.Message;

import com.cy.common.CYApi;
import com.cy.model.CyCodeMsg;
import com.cy.model.CyLoginMessage;

class PhoneRegisterHandler extends Handler {
   final CyPhoneRegisterFragment owner;

   PhoneRegisterHandler(CyPhoneRegisterFragment cyPhoneRegisterFragment) {
      this.owner = cyPhoneRegisterFragment;
   }

   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 3:
         CyCodeMsg result = (CyCodeMsg)msg.obj;
         CyPhoneRegisterFragment.setCode(this.owner, result.getCode());
         this.owner.showMsg(result.getMsg());
         break;
      case 4:
         // Saves the user before leaving, then finishes the host activity, so the fragment must
         // still be attached for getActivity to be non-null.
         CyLoginMessage loginMessage = (CyLoginMessage)msg.obj;
         CYApi.saveUserToSd(this.owner.getActivity());
         this.owner.turnToIntent(loginMessage.getValid());
         this.owner.showMsg("登录成功");
         this.owner.getActivity().finish();
         break;
      case 19:
         // The increment after the if raises the count by one on every tick. Count 0 shows 发送60秒
         // and count 59 shows 发送1秒. Count 60 re-enables the button, stops the ticker's loop and
         // resets the count, after which the increment leaves it at 1.
         if(60 - CyPhoneRegisterFragment.getTickCount(this.owner) == 0) {
            CyPhoneRegisterFragment.getCodeButton(this.owner).setClickable(true);
            CyPhoneRegisterFragment.setCounting(this.owner, false);
            CyPhoneRegisterFragment.getCodeButton(this.owner).setText("获取验证码");
            CyPhoneRegisterFragment.setTickCount(this.owner, 0);
         } else {
            CyPhoneRegisterFragment.getCodeButton(this.owner).setText("发送" + (60 - CyPhoneRegisterFragment.getTickCount(this.owner)) + "秒");
         }

         CyPhoneRegisterFragment.setTickCount(this.owner, CyPhoneRegisterFragment.getTickCount(this.owner) + 1);
         break;
      case 20:
         String resultmsg = (String)msg.obj;
         this.owner.showMsg(resultmsg);
      }

   }
}
