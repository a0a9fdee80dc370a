/*
 * Click listener that starts LoginActivity from the LoginPromtActivity it holds, using request
 * code 0, so the login result returns through that activity's onActivityResult.
 */
package com.evrebex.lizhi.module.main;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.module.welcome.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final LoginPromtActivity activity;

    LoginClickListener(LoginPromtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
