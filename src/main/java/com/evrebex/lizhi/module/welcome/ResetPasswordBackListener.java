/*
 * Closes the reset-password screen on a click and does nothing else.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

class ResetPasswordBackListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordBackListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
