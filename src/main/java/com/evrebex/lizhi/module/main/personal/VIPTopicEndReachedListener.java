/*
 * When the list reaches its bottom, calls activity.loadMore, but only while the adapter's enabled
 * flag is false.
 */
package com.evrebex.lizhi.module.main.personal;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class VIPTopicEndReachedListener extends EndlessScrollListener {

    final VIPTopicActivity activity;

    VIPTopicEndReachedListener(VIPTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomReached() {
        if (!this.activity.adapter.enabled) {
            this.activity.loadMore();
        }
    }
}
