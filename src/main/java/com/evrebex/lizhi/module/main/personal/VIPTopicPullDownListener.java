/*
 * On pull-to-refresh of the topic list, calls activity.requestTopics(0) when the network is
 * available. Otherwise it passes the activity's listView to the application's scheduleRefresh.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class VIPTopicPullDownListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final VIPTopicActivity activity;

    VIPTopicPullDownListener(VIPTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.requestTopics(0);
        } else {
            LiZhiApplication.getInstance().scheduleRefresh(this.activity.listView);
        }
    }
}
