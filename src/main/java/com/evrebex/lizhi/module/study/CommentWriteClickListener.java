/*
 * Starts comment writing from the comment screen. Offline taps do nothing and guests are sent to
 * the login prompt; anyone else opens WriteActivity with type 3 and the course id.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.util.NetworkUtils;

class CommentWriteClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentWriteClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            if (LiZhiApplication.getInstance().isGuest()) {
                this.activity.startActivity(new Intent(this.activity, LoginPromtActivity.class));
                return;
            }
            Intent intent = new Intent(this.activity, WriteActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("courseId", this.activity.courseId);
            // Started for a result with request code 0, so the comment screen gets the writer's
            // result back.
            this.activity.startActivityForResult(intent, 0);
        }
    }
}
