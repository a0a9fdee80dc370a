/*
 * Handles scrolling of TalkingActivity's message list: any scroll state change hides the soft
 * keyboard, and reaching the top row loads older messages.
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class TalkingScrollListener implements AbsListView.OnScrollListener {
    final TalkingActivity activity;

    TalkingScrollListener(TalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        InputMethodManager inputmethodmanager = (InputMethodManager) activity
                .getSystemService("input_method");
        inputmethodmanager
                .hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView abslistview, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // isBusy limits this to one load per arrival at the top, since onScroll fires repeatedly
        // while row 0 stays visible; scrolling that row off clears the flag.
        if (firstVisibleItem == 0 && !activity.isBusy) {
            activity.loadMoreMessages();
            activity.isBusy = true;
        } else if (firstVisibleItem != 0) {
            activity.isBusy = false;
        }
    }

}
