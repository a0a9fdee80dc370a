/*
 * Back handler for the quiz screen. Outside question mode it opens the result page first, and in
 * every case it finishes the activity.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class QuestionBackClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    QuestionBackClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isQuestion) {
            this.activity.openResultPage();
        }
        this.activity.finish();
    }
}
