/*
 * Opens the password-recovery screen from the login screen on click. The login activity is not
 * finished, so it stays beneath it on the back stack.
 */
package com.evrebex.lizhi.module.welcome;

import android.content.Intent;
import android.view.View;

class LoginFindPasswordListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginFindPasswordListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FindPasswordActivity.class);
		activity.startActivity(intent);
	}
}
