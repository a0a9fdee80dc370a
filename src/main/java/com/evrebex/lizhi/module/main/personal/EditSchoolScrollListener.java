/*
 * Hides the soft keyboard of the school search field whenever the list's scroll state changes.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.AbsListView;

import com.evrebex.lizhi.util.ViewUtils;

class EditSchoolScrollListener implements AbsListView.OnScrollListener {

    final EditSchoolActivity activity;

    EditSchoolScrollListener(EditSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ViewUtils.hideKeyboard(activity.searchEdit);
    }

    /**
     * Continuous scroll positions are not used; only state changes trigger the keyboard hiding.
     */
    @Override
    public void onScroll(AbsListView view,
        int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
