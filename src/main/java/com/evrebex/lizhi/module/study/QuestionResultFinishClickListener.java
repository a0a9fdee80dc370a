/*
 * Closes QuestionResultActivity when the view it is attached to is clicked, and does nothing else.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class QuestionResultFinishClickListener implements View.OnClickListener {
    final QuestionResultActivity activity;

    QuestionResultFinishClickListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
