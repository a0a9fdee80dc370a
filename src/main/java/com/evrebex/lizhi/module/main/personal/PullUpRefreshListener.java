/*
 * Every pull event calls updateLastUpdated on the activity, whatever its state or mode; the three
 * event arguments are ignored, so the label is recomputed on each change.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// update "refresh time", when pull state changed.
class PullUpRefreshListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final OthersInfoActivity activity;

    PullUpRefreshListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State pullState, PullToRefreshBase.Mode pullMode) {
        activity.updateLastUpdated();
    }
}
