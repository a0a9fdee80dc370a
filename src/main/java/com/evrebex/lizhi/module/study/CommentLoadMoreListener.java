/*
 * Asks the comment screen for the next batch when the list bottom is reached, but only while the
 * adapter's enabled flag is false.
 */
package com.evrebex.lizhi.module.study;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class CommentLoadMoreListener extends EndlessScrollListener {
    final CommentActivity activity;

    CommentLoadMoreListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomReached() {
        if (!this.activity.adapter.enabled) {
            this.activity.loadMore();
        }
    }
}
