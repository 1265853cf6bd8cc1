/*
 * Turns each message code posted to this handler into a call on CyPaymentActivity: loading pay
 * config, showing text, opening a pay URL or starting SMS payment. Codes not listed are ignored.
 */
package com.cy.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cy.config.CyAppConfig;
import com.cy.model.CyMsmPay;
import com.cy.model.CyPayConfig;

class PaymentHandler extends Handler {
   final CyPaymentActivity activity;

   PaymentHandler(CyPaymentActivity cyPaymentActivity) {
      this.activity = cyPaymentActivity;
   }

   /**
    * msg.obj must hold the type that each case casts to; a mismatched payload throws
    * ClassCastException.
    */
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 6:
         CyPayConfig payConfig = (CyPayConfig)msg.obj;
         this.activity.initConfigData(payConfig);
         break;
      case 7:
         String textmsg = (String)msg.obj;
         this.activity.showMsg(textmsg);
         this.activity.callBack("close");
         this.activity.finish();
         break;
      case 8:
         CyMsmPay payMsg = (CyMsmPay)msg.obj;
         this.activity.turnToActivity(10, payMsg.getPayurl());
         break;
      case 9:
         // A non-empty CyAppConfig.PURL takes priority over the message: the close callback fires,
         // the URL is opened and the activity finishes, and msg.obj is never read.
         if(!TextUtils.isEmpty(CyAppConfig.PURL)) {
            this.activity.callBack("close");
            this.activity.goTopay(CyAppConfig.PURL);
            this.activity.finish();
         } else {
            String resultText = (String)msg.obj;
            this.activity.showResult(resultText);
         }
         break;
      case 18:
         CyMsmPay paidMsg = (CyMsmPay)msg.obj;
         this.activity.showResult(paidMsg.getMsg());
         break;
      case 21:
         CyMsmPay msmPay = (CyMsmPay)msg.obj;
         this.activity.msmPAY(msmPay);
      }

   }
}
