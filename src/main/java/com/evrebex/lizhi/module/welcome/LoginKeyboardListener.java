/*
 * Compacts the login layout while the soft keyboard is open. The logo and related-account views
 * are hidden, and the account input gets a top padding taken from the login_padding_top dimension.
 * Closing the keyboard shows both views again and sets the padding back to zero.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.KeyboardWatcher;

class LoginKeyboardListener implements KeyboardWatcher.KeyboardStateListener {

    final LoginActivity activity;
    
    LoginKeyboardListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean active) {
        if (active) {
            activity.logoImage.setVisibility(View.GONE);
            activity.relateAccountView.setVisibility(View.GONE);
            activity.accountInput.setPadding(0,
                    (int) activity.getResources().getDimension(R.dimen.login_padding_top), 0, 0);
        } else {
            activity.logoImage.setVisibility(View.VISIBLE);
            activity.relateAccountView.setVisibility(View.VISIBLE);
            activity.accountInput.setPadding(0, 0, 0, 0);
        }
    }
}
