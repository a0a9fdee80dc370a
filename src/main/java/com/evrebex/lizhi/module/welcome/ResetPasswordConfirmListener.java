/*
 * Checks the reset form when confirm is clicked. If both inputs pass, it shows a loading message
 * and sends the email, the code and the hashed new password through AccountApi.submitForm.
 */
package com.evrebex.lizhi.module.welcome;

import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.Md5Utils;
import com.evrebex.lizhi.util.ToastUtil;

class ResetPasswordConfirmListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordConfirmListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmButton.requestFocusFromTouch();
        // The code is checked before the password, so only the first failing field gets a toast,
        // and then nothing is sent.
        if (!activity.verifyCodeInput.initialized) {
            ToastUtil.show(activity, activity.getString(R.string.auth_code_error));
        } else if (!activity.newPasswordInput.initialized) {
            ToastUtil.show(activity, activity.getString(R.string.password_format_error));
        } else {
            activity.showLoading(activity.getString(R.string.loading_resetpassword));
            // Only the MD5 hash of the new password goes into the request, not the typed text.
            AccountApi.submitForm(activity, activity.email, activity.verifyCodeInput.getValue(),
                    Md5Utils.md5(activity.newPasswordInput.getValue()));
        }
    }
}
