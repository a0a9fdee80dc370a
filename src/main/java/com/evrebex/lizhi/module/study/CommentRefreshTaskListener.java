/*
 * Updates the comment screen's last-updated label on every pull event, whatever the state or
 * direction, so the text stays current while the user drags.
 */
package com.evrebex.lizhi.module.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshTaskListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final CommentActivity activity;

    CommentRefreshTaskListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        this.activity.updateLastUpdatedLabel();
    }
}
