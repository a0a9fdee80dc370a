/*
 * On every pull event of the comment list, whatever its state or mode, calls the activity's
 * updateLastUpdated to refresh the last-updated label.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VIPCommentPullUpListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final VIPCommentActivity activity;

    VIPCommentPullUpListener(VIPCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.State pullState, PullToRefreshBase.Mode mode) {
        this.activity.updateLastUpdated();
    }
}
