/*
 * Closes the OthersInfoActivity it was built with whenever the view it is attached to is clicked,
 * by calling finish.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final OthersInfoActivity activity;

    BackClickListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
