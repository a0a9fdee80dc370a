package com.evrebex.lizhi.module.welcome;

import android.os.Handler;
import android.os.Message;

/**
 * Message 2 (200 ms) opens the welcome guide on the first launch and drops message 1; message 1
 * (3000 ms) opens the main screen.
 */
class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.goToMain();
                break;
            case 2:
                if (activity.isFirstLaunch()) {
                    removeMessages(1);
                    activity.goToWelcome();
                }
                break;
            default:
                break;
        }
    }
}
