/*
 * Publish handler for a new topic. After the network, account and blank-content checks it locks
 * the button and picks a path by whether pictures are attached, logging a different analytics
 * event for each.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;

class PublishWithPicClickListener implements View.OnClickListener {
    final WriteActivity activity;

    PublishWithPicClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            if (!LiZhiApplication.getInstance().isAccountEnabled()) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.account_not_enable));
            } else if (this.activity.contentEdit.getText().toString().replaceAll("\\s", "").replaceAll("\n", "").length() == 0) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.content_empty));
            } else {
                this.activity.functionText.setClickable(false);
                // Example: two selected files log post_publish_with_pic and start the upload; none
                // logs post_publish_pure_text and calls submitNewTopic.
                if (this.activity.selectedFiles.size() > 0) {
                    com.umeng.analytics.MobclickAgent.onEvent(this.activity, "post_publish_with_pic");
                    this.activity.uploadPictures();
                    return;
                }
                com.umeng.analytics.MobclickAgent.onEvent(this.activity, "post_publish_pure_text");
                this.activity.submitNewTopic();
            }
        }
    }
}
