/*
 * On pull-down, asks the activity for the first page of posts through requestPosts(0) when a
 * network is available; otherwise it sends no request and hands listView to scheduleRefresh.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

// get latest topic when pull down refresh
class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final OthersInfoActivity activity;

    PullDownRefreshListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.requestPosts(0);
        } else {
            LiZhiApplication.getInstance().scheduleRefresh(activity.listView);
        }
    }
}
