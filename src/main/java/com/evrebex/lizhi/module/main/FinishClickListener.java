/*
 * Click listener that closes the LoginPromtActivity it was built with by calling finish on it.
 */
package com.evrebex.lizhi.module.main;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LoginPromtActivity activity;

    FinishClickListener(LoginPromtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
