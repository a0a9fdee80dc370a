/*
 * Fills the search box with the tapped word from the activity's hotItems, moves the cursor to its
 * end, hides the keyboard and runs the search.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.util.ViewUtils;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchCourseActivity activity;

    SearchHistoryClickListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hotItems directly, so this listener must be attached to the view that
        // shows that list.
        activity.searchEdit.setText(activity.hotItems.get(position).getWord());
        activity.searchEdit.setSelection(activity.searchEdit.getText().toString().length());
        ViewUtils.hideKeyboard(activity.searchEdit);
        activity.performSearch();
    }
}
