/*
 * Hides the soft keyboard whenever the feedback list's scroll state changes, using
 * InputMethodManager on the input field's window token.
 */
package com.evrebex.lizhi.module.main.setting;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class FeedBackScrollListener implements AbsListView.OnScrollListener {

    final FeedBackActivity activity;

    FeedBackScrollListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView view,
        int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
