package com.evrebex.lizhi.module.main.personal;

import com.evrebex.lizhi.customview.EndlessScrollListener;

// when list scrollview, if reach end, try to load more topics.
class ScrollEndListener extends EndlessScrollListener {

    final OthersInfoActivity activity;

    ScrollEndListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onBottomReached() {
        // when reach the bottom. check if there are more items needed.
        if (!activity.adapter.enabled) {
            // Once enabled marks the last page, reaching the bottom sends no further request.
            activity.requestMorePosts();
        }
    }
}
