/*
 * Logs an analytics event and opens RegisterActivity. WelcomeActivity stays open, so Back from
 * registration returns to the welcome screen.
 */
package com.evrebex.lizhi.module.welcome;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class WelcomeRegisterListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeRegisterListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "click_register_in_welcome");
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
