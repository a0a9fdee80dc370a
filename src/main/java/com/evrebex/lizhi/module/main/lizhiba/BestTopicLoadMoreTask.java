/*
 * When the list scrolls to the bottom and the activity's adapter is not enabled, sets
 * refreshPending before asking the activity to refresh its topics.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class BestTopicLoadMoreTask extends EndlessScrollListener {
  
  final BestTopicActivity activity;

  BestTopicLoadMoreTask(BestTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBottomReached() {
    if (!activity.adapter.enabled) {
      activity.refreshPending = true;
      activity.refreshTopics();
    }
  }
}
