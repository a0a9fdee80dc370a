/*
 * Click listener that starts RegisterActivity for a result with request code 2, but only when a
 * network is available. Otherwise the click does nothing and shows no message.
 */
package com.evrebex.lizhi.module.main;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.module.welcome.RegisterActivity;
import com.evrebex.lizhi.util.NetworkUtils;

class RegisterClickListener implements View.OnClickListener {
    final LoginPromtActivity activity;

    RegisterClickListener(LoginPromtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity, RegisterActivity.class);
            activity.startActivityForResult(intent, 2);
        }
    }
}
