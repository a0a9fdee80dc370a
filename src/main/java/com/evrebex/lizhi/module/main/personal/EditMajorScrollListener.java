/*
 * Hides the soft keyboard of the major search field each time the list's scroll state changes,
 * whether scrolling starts, flings or stops.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.AbsListView;

import com.evrebex.lizhi.util.ViewUtils;

class EditMajorScrollListener implements AbsListView.OnScrollListener {

    final EditMajorActivity activity;

    EditMajorScrollListener(EditMajorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ViewUtils.hideKeyboard(activity.searchEdit);
    }

    /**
     * Per-frame scroll updates are ignored; only state changes matter.
     */
    @Override
    public void onScroll(AbsListView view,
        int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
