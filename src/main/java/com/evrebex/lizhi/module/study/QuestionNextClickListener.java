/*
 * Bottom-button handler for the quiz screen. In question mode it submits the answers; otherwise it
 * finishes the activity.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class QuestionNextClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionNextClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isQuestion) {
            this.activity.submitAnswers();
        } else {
            this.activity.finish();
        }
    }
}
