/*
 * Pull-to-refresh handler for the comment list. With a network it requests comments again with
 * argument 0; otherwise it hands the list view to the application's scheduleRefresh.
 */
package com.evrebex.lizhi.module.study;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CommentActivity activity;

    CommentRefreshListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // When adapter.enabled is true, the load-more footer is added back before the request.
            if (this.activity.adapter.enabled) {
                this.activity.commentListView.getRefreshableView().addFooterView(this.activity.loadMoreFooter);
            }
            this.activity.requestComments(0);
            return;
        }
        LiZhiApplication.getInstance().scheduleRefresh(this.activity.commentListView);
    }
}
