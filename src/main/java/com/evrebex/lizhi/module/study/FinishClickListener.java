/*
 * Closes the study screen when clicked, with no checks or confirmation.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final StudyActivity activity;

    FinishClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
