/*
 * Closes the about screen on tap, taking the slide-out animation set in AboutActivity.finish().
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
