/*
 * Calls the activity's updateRefreshTime on every pull event to update the best-topic list's
 * refresh label, whatever the pull state or direction.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BestTopicLoadListener implements PullToRefreshBase.OnPullEventListener<ListView> {

  final BestTopicActivity activity;
  
  BestTopicLoadListener(BestTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
      PullToRefreshBase.Mode direction) {
    activity.updateRefreshTime();
  }
}
