/*
 * Starts a login attempt on the login screen when a ComboTextView reports its done action.
 */
package com.evrebex.lizhi.module.welcome;

import com.evrebex.lizhi.customview.ComboTextView;

class LoginActionDoneListener implements ComboTextView.OnActionDoneListener {

	final LoginActivity activity;

	LoginActionDoneListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionDone() {
		activity.login();
	}
}
