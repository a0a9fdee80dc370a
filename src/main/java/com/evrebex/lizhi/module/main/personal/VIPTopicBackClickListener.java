/*
 * Closes the topic list screen when clicked by finishing VIPTopicActivity, returning to the screen
 * beneath it.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class VIPTopicBackClickListener implements View.OnClickListener {

    final VIPTopicActivity activity;

    VIPTopicBackClickListener(VIPTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
