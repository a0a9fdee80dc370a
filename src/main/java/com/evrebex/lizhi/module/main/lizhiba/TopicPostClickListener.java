/*
 * Starts writing a post in the current region after a series of checks. The analytics event is
 * sent first, then nothing happens without a network, and guests are sent to LoginPromtActivity.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.util.NetworkUtils;

class TopicPostClickListener implements View.OnClickListener {

  final TopicActivity activity;
  
  TopicPostClickListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "post_click_post");
    if (NetworkUtils.isNetworkAvailable(activity)) {
      if (!LiZhiApplication.getInstance().isLoggedIn()) {
        Intent intentLogin = new Intent(activity, LoginPromtActivity.class);
        activity.startActivity(intentLogin);
      } else {
        // A region whose saved value is 0 gets a confirm dialog that follows it before writing.
        // Any other value goes straight to the editor.
        if (activity.region.getSaved() == 0) {
          new TopicPostDialog(this, activity, R.style.base_dialog).show();
        } else {
          activity.startWrite();
        }
      }
    }
  }
}
