/*
 * Unfollows the current region on click. The analytics event is always sent, and nothing else
 * happens without a network. Guests get LoginPromtActivity, and an account that RegionManager
 * reports as admin of this region gets a toast instead of being unfollowed.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.umeng.analytics.MobclickAgent;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;

class TopicReleaseConcernListener implements View.OnClickListener {

  final TopicActivity activity;
  
  TopicReleaseConcernListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MobclickAgent.onEvent(activity, "region_release_concern");
    if (NetworkUtils.isNetworkAvailable(activity)) {
      if (!LiZhiApplication.getInstance().isLoggedIn()) {
        Intent intentLogin = new Intent(activity, LoginPromtActivity.class);
        activity.startActivity(intentLogin);

      } else {
        // 特殊身份不可取消关注
        LessonDetail account = AccountManager.getInstance(activity).getAccount();
        // Admin status is checked against activity.regionId, the region this screen shows, rather
        // than against a topic's parent.
        if (RegionManager.getInstance(activity).isAccountAdmin(account.getId(), activity.regionId)) {
          ToastUtil.show(activity, "您的身份特殊，请联系荔枝姐姐完成当前操作。");

        } else {
          activity.unfollow();
        }
      }
    }
  }

}
