/*
 * Turns the SMS code request result into handler messages. A successful parse posts code 3 with
 * the CyCodeMsg, and every other outcome posts code 20 with text.
 */
package com.cy.fragment;

import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyCodeMsg;

import org.json.JSONException;

class SmsCodeCallback extends CyCallBackString {
   final CyPhoneRegisterFragment owner;

   SmsCodeCallback(CyPhoneRegisterFragment cyPhoneRegisterFragment) {
      this.owner = cyPhoneRegisterFragment;
   }

   public void onResponse(String response) {
      if(response != null) {
         try {
            CyCodeMsg result = CyJSONParse.parseRequestSMS(response);
            // A refusal shows the server's own msg. Only a null body, a parse error or a transport
            // failure use the fixed network text.
            if(result.getResult()) {
               this.owner.sendData(3, result, CyPhoneRegisterFragment.getHandler(this.owner));
            } else {
               this.owner.sendData(20, result.getMsg(), CyPhoneRegisterFragment.getHandler(this.owner));
            }
         } catch (JSONException e) {
            e.printStackTrace();
            this.owner.sendData(20, "网络连接失败，请检查您的网络连接!", CyPhoneRegisterFragment.getHandler(this.owner));
         }
      } else {
         this.owner.sendData(20, "网络连接失败，请检查您的网络连接!", CyPhoneRegisterFragment.getHandler(this.owner));
      }

   }

   /**
    * errorNo and strMsg are dropped here, so the user sees the same text for every transport
    * failure.
    */
   public void onFailure(int errorNo, String strMsg) {
      this.owner.sendData(20, "网络连接失败，请检查您的网络连接!", CyPhoneRegisterFragment.getHandler(this.owner));
   }
}
