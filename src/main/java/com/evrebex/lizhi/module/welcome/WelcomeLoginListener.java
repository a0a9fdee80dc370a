/*
 * Logs an analytics event and opens LoginActivity. WelcomeActivity stays open, so Back from login
 * returns to the welcome screen.
 */
package com.evrebex.lizhi.module.welcome;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class WelcomeLoginListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeLoginListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "click_login_in_welcome");
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
