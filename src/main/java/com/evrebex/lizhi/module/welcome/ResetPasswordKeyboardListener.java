/*
 * Hides the title tips while the soft keyboard is open and shows them again once it closes. GONE
 * also frees the space the tips took in the layout.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

import com.evrebex.lizhi.util.KeyboardWatcher;

class ResetPasswordKeyboardListener implements KeyboardWatcher.KeyboardStateListener {

    final ResetPasswordActivity activity;

    ResetPasswordKeyboardListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean active) {
        if (active) {
            activity.titleTips.setVisibility(View.GONE);
        } else {
            activity.titleTips.setVisibility(View.VISIBLE);
        }
    }
}
