/*
 * Closes the registration screen by finishing its activity when the back control is clicked;
 * nothing is cancelled first.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
