package com.evrebex.lizhi.module.main.course;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Returns to the home view (hot words and history) once the search text is cleared.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchCourseActivity activity;

    SearchTextWatcher(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.showHomeView();
        }
    }
}
