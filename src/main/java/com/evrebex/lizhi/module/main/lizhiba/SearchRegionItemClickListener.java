/*
 * Routes a tap on the region search results. A row backed by a loaded region opens TopicActivity
 * for that region's id, and a row past the end of the regions list acts as a create-post entry.
 * Creating a post needs a login, so guests go to LoginPromtActivity instead of WriteActivity,
 * while logged-in users also send an analytics event first.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.module.study.WriteActivity;

class SearchRegionItemClickListener implements AdapterView.OnItemClickListener {

  final SearchRegionActivity activity;
  
  SearchRegionItemClickListener(SearchRegionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    // With no regions loaded, every row tap starts a new post with type 5 (guests get the login prompt).
    if (activity.regions.size() != 0) {
      // Positions at or past regions.size() take the create-post branch; for example, position 3
      // with 3 regions loaded is not a region row.
      if (position < activity.regions.size()) {
        Region region = activity.regions.get(position);
        // A null entry in the regions list makes the tap do nothing.
        if (region != null) {
          Intent intent = new Intent(activity, TopicActivity.class);
          intent.putExtra("regionId", region.getId());
          activity.startActivity(intent);
        }
      } else {
        if (!LiZhiApplication.getInstance().isLoggedIn()) {
          Intent intentLogin = new Intent(activity, LoginPromtActivity.class);
          activity.startActivity(intentLogin);
        } else {
          MobclickAgent.onEvent(activity, "region_click_create");
          Intent intent = new Intent();
          intent.setClass(activity, WriteActivity.class);
          intent.putExtra("type", 5);
          activity.startActivity(intent);
        }
      }
    } else if (!LiZhiApplication.getInstance().isLoggedIn()) {
      activity.startActivity(new Intent(activity, LoginPromtActivity.class));
    } else {
      MobclickAgent.onEvent(activity, "region_click_create");
      Intent intent = new Intent();
      intent.setClass(activity, WriteActivity.class);
      intent.putExtra("type", 5);
      activity.startActivity(intent);
    }
  }
}
