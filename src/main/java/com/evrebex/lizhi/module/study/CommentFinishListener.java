/*
 * Closes the CommentActivity it was created with whenever the view it is set on is clicked.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class CommentFinishListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentFinishListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
