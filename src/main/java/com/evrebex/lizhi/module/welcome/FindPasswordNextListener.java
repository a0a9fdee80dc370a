/*
 * Handles the recovery screen's next button. When the account field reports itself initialized, it
 * shows a loading dialog and sends the address to the account API; otherwise it shows an email
 * format error.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.ToastUtil;

class FindPasswordNextListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    FindPasswordNextListener(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taking focus to the button first pulls it away from the input field.
        activity.nextButton.requestFocusFromTouch();
        if (activity.accountInput.initialized) {
            activity.showLoadingDialog(activity.getResources().getString(R.string.loading_findpassword));
            AccountApi.authenticate(activity, activity.accountInput.getValue());
        } else {
            ToastUtil.show(activity, activity.getString(R.string.email_format_error));
        }
    }
}
