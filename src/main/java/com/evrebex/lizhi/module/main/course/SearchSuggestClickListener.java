/*
 * Copies the tapped word from the activity's historyItems into the search box, hides the keyboard
 * and runs the search, so position must index that history list.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.util.ViewUtils;

class SearchSuggestClickListener implements AdapterView.OnItemClickListener {
    final SearchCourseActivity activity;

    SearchSuggestClickListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.searchEdit.setText(activity.historyItems.get(position).getWord());
        ViewUtils.hideKeyboard(activity.searchEdit);
        activity.performSearch();
    }
}
