/*
 * When the topic list scrolls to its bottom and the adapter is not enabled, sets needsReload and
 * then asks the activity to reload its topics.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class TopicLoadMoreTask extends EndlessScrollListener {

  final TopicActivity activity;
  
  TopicLoadMoreTask(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBottomReached() {
    if (!activity.adapter.enabled) {
      activity.needsReload = true;
      activity.reloadTopics();
    }
  }
}
