/*
 * Closes the comment list screen when clicked by finishing VIPCommentActivity, returning to the
 * screen beneath it.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class VIPCommentBackClickListener implements View.OnClickListener {

    final VIPCommentActivity activity;

    VIPCommentBackClickListener(VIPCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
