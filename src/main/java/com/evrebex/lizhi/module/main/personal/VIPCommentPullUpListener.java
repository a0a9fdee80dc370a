package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.customview.pulltorefresh.PullToRefreshBase;

class VIPCommentPullUpListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final VIPCommentActivity activity;

    VIPCommentPullUpListener(VIPCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.j mode, PullToRefreshBase.b_2 pullState) {
        // Every pull event, whatever its mode or state, calls updateLastUpdated.
        this.activity.updateLastUpdated();
    }
}
