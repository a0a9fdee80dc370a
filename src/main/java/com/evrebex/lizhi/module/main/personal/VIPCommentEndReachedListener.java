package com.evrebex.lizhi.module.main.personal;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class VIPCommentEndReachedListener extends EndlessScrollListener {

    final VIPCommentActivity activity;

    VIPCommentEndReachedListener(VIPCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomReached() {
        // The next page loads only while the adapter's selectionEnabled flag is false.
        if (!this.activity.adapter.selectionEnabled) {
            this.activity.loadMore();
        }
    }
}
