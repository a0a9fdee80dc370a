/*
 * Hides the recovery screen's title spacer view while KeyboardWatcher reports the soft keyboard
 * open, and shows it again once the keyboard closes.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

import com.evrebex.lizhi.util.KeyboardWatcher;

class FindPasswordKeyboardListener implements KeyboardWatcher.KeyboardStateListener {

    final FindPasswordActivity activity;

    FindPasswordKeyboardListener(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean active) {
        if (active) {
            activity.titleEmptyView.setVisibility(View.GONE);
        } else {
            activity.titleEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
