/*
 * Opens LoginActivity from the login prompt when clicked, started through the fragment with
 * request code 0, so the result comes back to that fragment rather than to its activity.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.module.welcome.LoginActivity;

class LoginClickListener implements View.OnClickListener {

    final LoginPromptFragment fragment;

    LoginClickListener(LoginPromptFragment loginPromptFragment) {
        this.fragment = loginPromptFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), LoginActivity.class);
        fragment.startActivityForResult(intent, 0);
    }
}
