/*
 * Click listener that logs a Weibo-login analytics event and then starts third-party authorization
 * for SINA, but only when a network is available. Without a network, the click records the event
 * and does nothing else.
 */
package com.evrebex.lizhi.module.main;

import android.view.View;

import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginPromtActivity activity;

    WeiboLoginClickListener(LoginPromtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "click_weibo_login");

        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                new ThirdPartyLogin(activity).authorize(SHARE_MEDIA.SINA);
            }
        }
    }
}
