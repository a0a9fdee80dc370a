/*
 * Publish handler for a post that needs a title, a body and at least one picture. After the
 * network and account checks it validates these in that order, then locks the button and uploads
 * the pictures.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;

class TitledPublishClickListener implements View.OnClickListener {
    final WriteActivity activity;

    TitledPublishClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            if (!LiZhiApplication.getInstance().isAccountEnabled()) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.account_not_enable));
                // A disabled account returns early here, before any text is read.
                return;
            }
            // Title and body are both stripped of all whitespace, so a title of only spaces counts
            // as missing.
            String tempTitle = this.activity.titleEdit.getText().toString().replaceAll("\\s", "").replaceAll("\n", "");
            String tempContent = this.activity.contentEdit.getText().toString().replaceAll("\\s", "").replaceAll("\n", "");
            // Only the first failing check shows a toast: a blank title hides the empty-body and
            // missing-picture messages.
            if (tempTitle.length() == 0) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.title_empty));
            } else if (tempContent.length() == 0) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.content_empty));
            } else if (this.activity.selectedFiles.size() == 0) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.picture_empty));
            } else {
                // The button is locked only once every check has passed, so a rejected attempt
                // leaves it usable.
                this.activity.functionText.setClickable(false);
                if (this.activity.selectedFiles.size() > 0) {
                    com.umeng.analytics.MobclickAgent.onEvent(this.activity, "post_publish_with_pic");
                    this.activity.uploadPictures();
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(this.activity, "post_publish_pure_text");
                    this.activity.submitRegion();
                }
            }
        }
    }
}
