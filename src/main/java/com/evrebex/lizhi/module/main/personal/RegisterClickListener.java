/*
 * Opens RegisterActivity with request code 2, so the fragment's result handling can tell
 * registration apart from login, which LoginClickListener starts with code 0.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.module.welcome.RegisterActivity;

class RegisterClickListener implements View.OnClickListener {

    final LoginPromptFragment fragment;

    RegisterClickListener(LoginPromptFragment loginPromptFragment) {
        this.fragment = loginPromptFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), RegisterActivity.class);
        fragment.startActivityForResult(intent, 2);
    }
}
