/*
 * A click on the attached view starts a login attempt through the login screen's login method.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

class LoginDismissListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginDismissListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.login();
	}
}
