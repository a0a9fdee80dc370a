/*
 * Finishes the search activity when the attached view is clicked.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchCourseActivity activity;

    SearchBackClickListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
