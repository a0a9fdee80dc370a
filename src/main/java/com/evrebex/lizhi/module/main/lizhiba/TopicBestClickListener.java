/*
 * Opens BestTopicActivity for the current region, passing its id as the "regionId" extra. The
 * analytics event is logged on every click, but with no network the click does nothing more.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.util.NetworkUtils;

class TopicBestClickListener implements View.OnClickListener {

  final TopicActivity activity;
  
  TopicBestClickListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "region_click_best");
    if (NetworkUtils.isNetworkAvailable(activity)) {
      Intent intent = new Intent(activity, BestTopicActivity.class);
      intent.putExtra("regionId", activity.region.getId());
      activity.startActivity(intent);
    }
  }

}
