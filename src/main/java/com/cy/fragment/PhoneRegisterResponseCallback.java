/*
 * Handles the phone registration response. A successful parse fills the shared CyAppConfig session
 * fields, saves the account and posts code 4 to the fragment's handler, while server refusals and
 * network errors post code 20 with a message. All UI work is left to that handler.
 */
package com.cy.fragment;

import com.cy.config.CyAppConfig;
import com.cy.http.CyJSONParse;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyLoginMessage;
import com.cy.utils.CyUtils;

import org.json.JSONException;

class PhoneRegisterResponseCallback extends CyCallBackString {
   final CyPhoneRegisterFragment owner;
   private final String username;

   PhoneRegisterResponseCallback(CyPhoneRegisterFragment cyPhoneRegisterFragment, String username) {
      this.owner = cyPhoneRegisterFragment;
      this.username = username;
   }

   public void onResponse(String response) {
      if(response != null) {
         try {
            CyLoginMessage result = CyJSONParse.parseRegister(response);
            // The static config fields are set before saving and before wrapaLoginInfo, so those
            // calls see the new uid, token and URLs.
            if(result.getResult()) {
               CyAppConfig.gametoken = result.getGametoken();
               CyAppConfig.time = result.getTime();
               CyAppConfig.uid = result.getUid();
               CyAppConfig.userName = this.username;
               CyAppConfig.USERURL = result.getUserurl();
               CyAppConfig.ORDERURL = result.getOrderurl();
               CyAppConfig.LIBAOURL = result.getLibaourl();
               CyAppConfig.SERVICEURL = result.getServiceurl();
               CyAppConfig.TUIJIANURL = result.getTuijianurl();
               CyUtils.saveSeferencegameuser(this.owner.getActivity(), result);
               this.owner.wrapaLoginInfo("success", result.getMsg(), this.username, result.getUid(), result.getTime(), result.getGametoken(), CyAppConfig.Sessid);
               // The second value saved with the account comes from the fragment's getCode, the
               // accessor paired with the setCode call in PhoneRegisterHandler's code 3 branch.
               this.owner.mSeference.saveAccount(this.username, CyPhoneRegisterFragment.getCode(this.owner), result.getUid());
               CyAppConfig.saveMap(this.username, CyPhoneRegisterFragment.getCode(this.owner), result.getUid());
               this.owner.sendData(4, result, CyPhoneRegisterFragment.getHandler(this.owner));
            } else {
               this.owner.sendData(20, result.getMsg(), CyPhoneRegisterFragment.getHandler(this.owner));
            }

            // Returning here stops a handled response from also posting the network failure text
            // below.
            return;
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
      // A parse error or a null body falls through to the network failure message.
      this.owner.sendData(20, "网络连接失败，请检查您的网络连接!", CyPhoneRegisterFragment.getHandler(this.owner));

   }

   /**
    * Unlike the response path, this appends errorNo directly after the exclamation mark of the
    * message.
    */
   public void onFailure(int errorNo, String strMsg) {
      this.owner.sendData(20, "网络连接失败，请检查您的网络连接!" + errorNo, CyPhoneRegisterFragment.getHandler(this.owner));
   }
}
