/*
 * Empties the search box on click and opens the keyboard on it again, so a new query can be typed
 * right away.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.View;

import com.evrebex.lizhi.util.ViewUtils;

class SearchClearClickListener implements View.OnClickListener {
    final SearchCourseActivity activity;

    SearchClearClickListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.searchEdit.getText().clear();
        ViewUtils.showKeyboard(activity.searchEdit);
    }
}
