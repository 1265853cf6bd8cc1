package com.cy.fragment;

class AutoLoginTicker implements Runnable {
    final CyUserLoginFragment fragment;

    AutoLoginTicker(CyUserLoginFragment cyUserLoginFragment) {
        fragment = cyUserLoginFragment;
    }

    @Override
    public void run() {
        while (fragment.autoLoginRunning) {
            fragment.handler.sendEmptyMessage(51);
            try {
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
