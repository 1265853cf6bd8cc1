/*
 * Receives the what=100 message that FloatTimerTask posts from its Timer thread and, on this
 * handler's looper, docks the float view. Docking picks the edge icon, dims the window and hides
 * the menu. It reads and clears the float view's mCanHide flag, so only one dock happens until
 * something sets that flag again.
 */
package com.cy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cy.base.AppConfigs;
import com.cy.config.CyAppConfig;

class FloatTimerHandler extends Handler {
   final CYFloatView floatView;

   FloatTimerHandler(CYFloatView view) {
      this.floatView = view;
   }

   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 100:
         // Idle timeout: dock the float icon to its edge and collapse the menu
         if(this.floatView.mCanHide) {
            // The flag is cleared first so that later 100 messages skip this block.
            this.floatView.mCanHide = false;
            if(this.floatView.mIsRight) {
               // The "r" icon is used if either flag equals "1". For example, with mIsRight true,
               // SERVICENEW "0" and LIBAONEW "1", cy_floatrightr is shown.
               if(!CyAppConfig.SERVICENEW.equals("1") && !CyAppConfig.LIBAONEW.equals("1")) {
                  this.floatView.mIvFloatLogo.setImageResource(AppConfigs.getResId(this.floatView.mContext, "cy_floatright", "drawable"));
               } else {
                  this.floatView.mIvFloatLogo.setImageResource(AppConfigs.getResId(this.floatView.mContext, "cy_floatrightr", "drawable"));
               }
            } else if(!CyAppConfig.SERVICENEW.equals("1") && !CyAppConfig.LIBAONEW.equals("1")) {
               this.floatView.mIvFloatLogo.setImageResource(AppConfigs.getResId(this.floatView.mContext, "cy_floatleft", "drawable"));
            } else {
               this.floatView.mIvFloatLogo.setImageResource(AppConfigs.getResId(this.floatView.mContext, "cy_floatleftr", "drawable"));
            }

            this.floatView.mWmParams.alpha = 0.7F;
            // Changing mWmParams alone does not touch the window; updateViewLayout is what applies
            // the 0.7 alpha.
            this.floatView.mWindowManager.updateViewLayout(this.floatView, this.floatView.mWmParams);
            // The menu is refreshed for the same side as the icon before it is hidden.
            this.floatView.refreshFloatMenu(this.floatView.mIsRight);
            this.floatView.mLlFloatMenu.setVisibility(View.GONE);
         }
      // Case 100 has no break, so it also reaches this base call.
      default:
         super.handleMessage(msg);
      }
   }
}
