/*
 * Runs 200 ms after a successful login result, asking the personal fragment to apply its pending
 * background; a false reply ends the upload state and dismisses the loading dialog.
 */
package com.evrebex.lizhi.module.main;

class PersonalCheckRunnable implements Runnable {
    final MainActivity activity;

    PersonalCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.personalFragment.setBackgroundFromPending()) {
            activity.uploading = false;
            activity.dismissLoadingDialog();
        }
    }
}
