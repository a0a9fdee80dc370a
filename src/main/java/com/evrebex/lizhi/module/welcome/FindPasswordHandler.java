/*
 * Turns the outcome of a password-recovery request into user feedback on the main thread. The
 * handler ignores the message contents and reads the activity's resultCode field instead. It then
 * hides the loading dialog and either shows a toast or moves on to the reset screen.
 */
package com.evrebex.lizhi.module.welcome;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.ToastUtil;

class FindPasswordHandler extends Handler {

    final FindPasswordActivity activity;

    FindPasswordHandler(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoadingDialog();
        // 0 is handled as a network error, 200 as a sent code, and 404 as an unknown account; any
        // other code only dismisses the dialog.
        switch (activity.resultCode) {
            case 0:
                ToastUtil.show(activity, activity.getString(R.string.net_error));
                break;
            case 200:
                ToastUtil.show(activity, activity.getString(R.string.password_send));
                Intent intent = new Intent(activity, ResetPasswordActivity.class);
                // The entered address reaches the reset screen under the extra key email, which
                // ResetPasswordActivity reads back.
                intent.putExtra("email", activity.accountInput.getValue());
                activity.startActivity(intent);
                activity.finish();
                break;
            case 404:
                ToastUtil.show(activity, activity.getString(R.string.account_not_find));
                break;
            default:
                break;

        }
        super.handleMessage(msg);
    }
}
