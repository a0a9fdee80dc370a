/*
 * Runs after a 200 ms delay when a request-1 result arrives, handing its data URI to the personal
 * fragment; a false reply ends the upload state and dismisses the loading dialog.
 */
package com.evrebex.lizhi.module.main;

import android.content.Intent;

class IntentCheckRunnable implements Runnable {
    final MainActivity activity;
    final Intent intent;

    IntentCheckRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (!activity.personalFragment.setBackgroundFromUri(intent.getData())) {
            activity.uploading = false;
            activity.dismissLoadingDialog();
        }
    }
}
