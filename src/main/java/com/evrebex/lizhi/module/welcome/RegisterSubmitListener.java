/*
 * Submits the registration on a click; RegisterPasswordDoneListener reaches the same method from
 * the keyboard.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegistration();
    }
}
