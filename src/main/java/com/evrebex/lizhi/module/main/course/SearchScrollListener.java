/*
 * Hides the search box's keyboard on any scroll-state change of the list it is attached to; the
 * per-frame onScroll callback is left empty.
 */
package com.evrebex.lizhi.module.main.course;

import android.widget.AbsListView;

import com.evrebex.lizhi.util.ViewUtils;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchCourseActivity activity;

    SearchScrollListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        ViewUtils.hideKeyboard(activity.searchEdit);
    }
    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
