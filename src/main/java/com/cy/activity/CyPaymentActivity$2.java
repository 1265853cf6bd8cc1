package com.cy.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cy.model.CyPayData;

/**
 * Routes a tapped payment method by exact paychar: platform uses the first path with "2", smspay
 * the second path, everything else the first path with "5".
 */
class CyPaymentActivity$2 implements AdapterView.OnItemClickListener {
   final CyPaymentActivity activity;

   CyPaymentActivity$2(CyPaymentActivity cyPaymentActivity) {
      this.activity = cyPaymentActivity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      CyPayData paData = (CyPayData)CyPaymentActivity.access$0(this.activity).get(position);
      (new StringBuilder(String.valueOf(paData.getPaychar()))).append(paData.getPayname()).toString();
      // A null paychar throws here, since equals is called on it.
      if(paData.getPaychar().equals("platform")) {
         CyPaymentActivity.access$1(this.activity, "2", (new StringBuilder(String.valueOf(paData.getPaychar()))).toString());
      } else if(paData.getPaychar().equals("smspay")) {
         CyPaymentActivity.access$2(this.activity, "5", (new StringBuilder(String.valueOf(paData.getPaychar()))).toString());
      } else {
         CyPaymentActivity.access$1(this.activity, "5", (new StringBuilder(String.valueOf(paData.getPaychar()))).toString());
      }

   }
}
