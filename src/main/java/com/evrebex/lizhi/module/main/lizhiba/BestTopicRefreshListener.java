/*
 * Handles pull-to-refresh on the best-topic list. With a network it fetches topics from offset 0;
 * without one it hands the list to the application to refresh later.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class BestTopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

  final BestTopicActivity activity;  
  
  BestTopicRefreshListener(BestTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> listView) {
    if (NetworkUtils.isNetworkAvailable(activity)) {
      if (activity.adapter.enabled) {
          // The footer view is added back only when the adapter is enabled, before the fresh fetch
          // starts.
          activity.listView.getRefreshableView().addFooterView(activity.footerView);
      }
      activity.fetchTopics(0);
      
    } else {
      LiZhiApplication.getInstance().scheduleRefresh(activity.listView);
    }
  }
}
