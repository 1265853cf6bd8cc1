package com.cy.fragment;

/**
 * Posts a tick every 900 ms while the flag is set, so sixty ticks take about 54 seconds rather
 * than a minute.
 */
class CyPhoneRegisterFragment$2 implements Runnable {
   final CyPhoneRegisterFragment owner;

   CyPhoneRegisterFragment$2(CyPhoneRegisterFragment cyPhoneRegisterFragment) {
      this.owner = cyPhoneRegisterFragment;
   }

   public void run() {
      while(CyPhoneRegisterFragment.access$5(this.owner)) {
         CyPhoneRegisterFragment.access$6(this.owner).sendEmptyMessage(19);

         try {
            Thread.sleep(900L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

   }
}
