/*
 * Calls the activity's updateLastUpdatedLabel on every pull event to update the topic list's
 * label, regardless of pull state or direction.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicLoadListener implements PullToRefreshBase.OnPullEventListener<ListView> {

  final TopicActivity activity;
  
  TopicLoadListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
      PullToRefreshBase.Mode direction) {
    activity.updateLastUpdatedLabel();
  }
}
