/*
 * Posts code 19 to the fragment's handler about every 900 ms while the fragment reports counting.
 * The handler is what ends the count, so an interrupt only prints a stack trace and the loop keeps
 * going.
 */
package com.cy.fragment;

class CodeCountdownTicker implements Runnable {
   final CyPhoneRegisterFragment owner;

   CodeCountdownTicker(CyPhoneRegisterFragment cyPhoneRegisterFragment) {
      this.owner = cyPhoneRegisterFragment;
   }

   public void run() {
      while(CyPhoneRegisterFragment.isCounting(this.owner)) {
         CyPhoneRegisterFragment.getHandler(this.owner).sendEmptyMessage(19);

         try {
            Thread.sleep(900L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

   }
}
