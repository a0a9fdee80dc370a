/*
 * Finishes the subject editing activity when the attached view is clicked.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.View;

class SubjectEditBackClickListener implements View.OnClickListener {
    final SubjectEditActivity activity;

    SubjectEditBackClickListener(SubjectEditActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
