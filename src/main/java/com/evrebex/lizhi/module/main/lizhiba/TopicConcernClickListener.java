/*
 * Follows the current region when its follow control is clicked. The analytics event is sent first
 * on every click. Without a network nothing else happens, and a guest is shown LoginPromtActivity
 * instead of following.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.util.NetworkUtils;

class TopicConcernClickListener implements View.OnClickListener {
  
  final TopicActivity activity;
  
  TopicConcernClickListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "region_concern");
    if (NetworkUtils.isNetworkAvailable(activity)) {
      if (!LiZhiApplication.getInstance().isLoggedIn()) {
        Intent intentLogin = new Intent(activity, LoginPromtActivity.class);
        activity.startActivity(intentLogin);

      } else {
          activity.follow();
      }
    }
  }

}
