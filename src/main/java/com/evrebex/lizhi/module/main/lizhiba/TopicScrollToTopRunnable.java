/*
 * Smoothly scrolls the ListView wrapped by the topic screen's pull-to-refresh view back to
 * position 0 whenever it is run.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

class TopicScrollToTopRunnable implements Runnable {

  final TopicActivity activity;
  
  TopicScrollToTopRunnable(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ListView lv = activity.listView.getRefreshableView();
    lv.smoothScrollToPosition(0);
  }
}
