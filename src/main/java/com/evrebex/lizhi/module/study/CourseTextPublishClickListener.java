/*
 * Publish handler for an article comment. Offline taps are ignored, and a disabled account or
 * blank content shows a toast. Otherwise the button is locked and pictures are uploaded or the
 * text is submitted.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;

class CourseTextPublishClickListener implements View.OnClickListener {
    final WriteActivity activity;

    CourseTextPublishClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            if (!LiZhiApplication.getInstance().isAccountEnabled()) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.account_not_enable));
            } else if (this.activity.contentEdit.getText().toString().replaceAll("\\s", "").replaceAll("\n", "").length() == 0) {
                ToastUtil.show(this.activity, this.activity.getString(R.string.comment_empty));
            } else {
                com.umeng.analytics.MobclickAgent.onEvent(this.activity, "course_publish_comment");
                this.activity.functionText.setClickable(false);
                // With at least one selected file the upload path is taken; with none,
                // submitArticleComment sends the text alone.
                if (this.activity.selectedFiles.size() > 0) {
                    this.activity.uploadPictures();
                } else {
                    this.activity.submitArticleComment();
                }
            }
        }
    }
}
