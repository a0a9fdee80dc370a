/*
 * Opens the share dialog for the current course when online and stores it in shareDialog; offline
 * it shows the check-network toast instead.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class ShareButtonListener implements View.OnClickListener {
    final StudyActivity activity;

    ShareButtonListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.course) {
            // The analytics event is recorded before the network check, so offline clicks are
            // counted too. Without a course nothing happens at all.
            MobclickAgent.onEvent(activity, "course_click_share");
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.shareDialog = activity.new ShareDialogFragment();
                activity.shareDialog.show(activity.getSupportFragmentManager(), "sharesettingsdialog");
            } else {
                ToastUtil.show(activity, activity.getString(R.string.please_check_network));
            }
        }
    }
}
