/*
 * Logs an analytics event, opens MainActivity from the welcome screen, then finishes the welcome
 * activity.
 */
package com.evrebex.lizhi.module.welcome;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.module.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

class WelcomeAroundListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeAroundListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "click_around_in_welcome");
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        // Unlike the login and register buttons, this button finishes WelcomeActivity, so Back
        // from the main screen does not return here.
        activity.finish();
    }
}
