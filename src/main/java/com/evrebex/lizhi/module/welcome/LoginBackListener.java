/*
 * Closes the login screen by finishing its activity when the back control is clicked.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

class LoginBackListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginBackListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
