/*
 * Updates the last-updated label of the pull-to-refresh header on every pull event, whatever the
 * state or direction, from the fragment's recorded time.
 */
package com.evrebex.lizhi.module.main.course;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final SubjectFragment fragment;

    PullEventListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        fragment.updateLastRefreshLabel();
    }
}
