/*
 * Hides the photo area and the related-account view while the soft keyboard is open, and shows
 * them again once it closes.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

import com.evrebex.lizhi.util.KeyboardWatcher;

class RegisterKeyboardListener implements KeyboardWatcher.KeyboardStateListener {

    final RegisterActivity activity;

    RegisterKeyboardListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean active) {
        // Both views always switch together, and GONE rather than INVISIBLE makes them give up
        // their layout space.
        if (active) {
            activity.photoLayout.setVisibility(View.GONE);
            activity.relateAccountView.setVisibility(View.GONE);
        } else {
            activity.photoLayout.setVisibility(View.VISIBLE);
            activity.relateAccountView.setVisibility(View.VISIBLE);
        }
    }
}
