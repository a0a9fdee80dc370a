/*
 * Opens the share dialog for an online exam when the network is available; otherwise it shows a
 * toast asking the user to check the network.
 */
package com.evrebex.lizhi.module.study;

import android.os.Bundle;
import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ShareDialogFragment;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;

class ShareClickListener implements View.OnClickListener {
    final QuestionResultActivity activity;

    ShareClickListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The dialog is kept on the activity, and each click replaces that reference with a
            // new instance.
            activity.shareDialog = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("share_title", activity.getResources().getString(R.string.share_app_title));
            StringBuilder stringBuilder = new StringBuilder();
            // The share text is the two resource parts with the exam name between them; the title
            // and the content reach the dialog as the "share_title" and "share_content" arguments.
            stringBuilder.append(activity.getResources().getString(R.string.share_app_content_online_exam_part1)).append(activity.examName).
                    append(activity.getResources().getString(R.string.share_app_content_online_exam_part2));
            bundle.putString("share_content", stringBuilder.toString());
            activity.shareDialog.setArguments(bundle);
            activity.shareDialog.show(activity.getSupportFragmentManager(),"sharesettingsdialog");
            // Returning here keeps the network toast for the offline case only.
            return;
        }
        ToastUtil.show(activity, activity.getString(R.string.please_check_network));
    }
}
