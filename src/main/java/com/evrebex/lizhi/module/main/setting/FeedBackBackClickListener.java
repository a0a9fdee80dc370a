/*
 * Closes the feedback screen on tap, so the slide-out from FeedBackActivity.finish() applies.
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.View;

class FeedBackBackClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
