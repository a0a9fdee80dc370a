/*
 * Submits the registration when the done action fires, the same call that RegisterSubmitListener
 * makes on a click.
 */
package com.evrebex.lizhi.module.welcome;

import com.evrebex.lizhi.customview.ComboTextView;

class RegisterPasswordDoneListener implements ComboTextView.OnActionDoneListener {

    final RegisterActivity activity;

    RegisterPasswordDoneListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionDone() {
        activity.submitRegistration();
    }
}
