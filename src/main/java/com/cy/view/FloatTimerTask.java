/*
 * Runs on the Timer's thread and only posts a what=100 message to the float view's mTimerHandler,
 * which does the view work.
 */
package com.cy.view;

import android.os.Message;

import java.util.TimerTask;

class FloatTimerTask extends TimerTask {
   final CYFloatView floatView;

   FloatTimerTask(CYFloatView view) {
      this.floatView = view;
   }

   public void run() {
      Message message = this.floatView.mTimerHandler.obtainMessage();
      message.what = 100;
      this.floatView.mTimerHandler.sendMessage(message);
   }
}
