/*
 * Handler for the result screen's update messages. Message 0 redraws the score views from
 * progress, read as a value out of 360; other messages are ignored.
 */
package com.evrebex.lizhi.module.study;

import android.os.Handler;
import android.os.Message;

class QuestionResultHandler extends Handler {
    final QuestionResultActivity activity;

    QuestionResultHandler(QuestionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Example: totalCount 10 and progress 180 give 1800/360 = 5 correct, point 50 and
                // a 2.5 star rating. The first two use integer division.
                this.activity.correctNumSwitcher.setText((this.activity.totalCount * this.activity.progress) / 360 + "");
                this.activity.point = (this.activity.progress * 100) / 360;
                this.activity.pointSwitcher.setText(this.activity.point + "");
                this.activity.ratingBar.setRating(this.activity.progress * 5 / 360.0f);
                return;
            default:
                return;
        }
    }
}
