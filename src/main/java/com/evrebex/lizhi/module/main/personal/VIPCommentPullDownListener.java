/*
 * On pull-to-refresh of the comment list, calls activity.requestComments(0) when the network is
 * available. Otherwise it passes the activity's listView to the application's scheduleRefresh.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class VIPCommentPullDownListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final VIPCommentActivity activity;

    VIPCommentPullDownListener(VIPCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.requestComments(0);
        } else {
            LiZhiApplication.getInstance().scheduleRefresh(this.activity.listView);
        }
    }
}
