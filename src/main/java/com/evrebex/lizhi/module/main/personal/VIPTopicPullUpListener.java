package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.customview.pulltorefresh.PullToRefreshBase;

class VIPTopicPullUpListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final VIPTopicActivity activity;

    VIPTopicPullUpListener(VIPTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.j mode, PullToRefreshBase.b_2 pullState) {
        // Every pull event, whatever its mode or state, calls updateLastUpdated.
        this.activity.updateLastUpdated();
    }
}
