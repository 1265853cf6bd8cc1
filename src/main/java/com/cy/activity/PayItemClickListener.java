/*
 * Turns a grid tap into an order: it looks up the tapped payment method and picks the request type
 * and callback from its paychar.
 */
package com.cy.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cy.model.CyPayData;

class PayItemClickListener implements AdapterView.OnItemClickListener {
   final CyPaymentActivity activity;

   PayItemClickListener(CyPaymentActivity cyPaymentActivity) {
      this.activity = cyPaymentActivity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      CyPayData paData = CyPaymentActivity.getPayList(this.activity).get(position);
      // platform orders use type 2; smspay and every other paychar use type 5, and only smspay
      // goes through smsPay.
      if(paData.getPaychar().equals("platform")) {
         CyPaymentActivity.pay(this.activity, "2", paData.getPaychar());
      } else if(paData.getPaychar().equals("smspay")) {
         CyPaymentActivity.smsPay(this.activity, "5", paData.getPaychar());
      } else {
         CyPaymentActivity.pay(this.activity, "5", paData.getPaychar());
      }

   }
}
