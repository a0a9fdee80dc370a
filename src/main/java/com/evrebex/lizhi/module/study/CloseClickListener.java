/*
 * A close click first calls openQuestion(false) on the result activity, then finishes that
 * activity.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final QuestionResultActivity activity;

    CloseClickListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openQuestion(false);
        activity.finish();
    }
}
