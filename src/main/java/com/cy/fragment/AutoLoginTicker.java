/*
 * Background loop that posts an auto-login tick to the fragment's handler about every 900 ms while
 * autoLoginRunning is true. LoginHandler counts the ticks and clears the flag, and this loop ends
 * on its next check.
 */
package com.cy.fragment;

class AutoLoginTicker implements Runnable {
    final CyUserLoginFragment fragment;

    AutoLoginTicker(CyUserLoginFragment cyUserLoginFragment) {
        fragment = cyUserLoginFragment;
    }

    @Override
    public void run() {
        while (fragment.autoLoginRunning) {
            fragment.handler.sendEmptyMessage(CyUserLoginFragment.MSG_AUTO_LOGIN_TICK);
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
