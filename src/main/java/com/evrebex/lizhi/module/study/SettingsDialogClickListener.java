/*
 * Handles clicks in the settings dialog: the save label toggles the course's favourite state, and
 * the three size buttons store and apply a text size. It relies on activity.settingsDialog and
 * activity.webSettings being set, and on activity.course being non-null while the dialog is open.
 * The favourite branch also checks the network and the login first.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.request.AccountApi;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class SettingsDialogClickListener implements View.OnClickListener {
    final StudyActivity activity;

    SettingsDialogClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_settings_save_textview:
                // Offline, the save click does nothing and the dialog stays open. For a reader who
                // is not logged in, the dialog is dismissed before the login prompt opens so it is
                // not left behind.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (!LiZhiApplication.getInstance().isLoggedIn()) {
                        if (null != activity.settingsDialog) {
                            activity.settingsDialog.dismiss();
                        }
                        activity.startActivity(new Intent(activity, LoginPromtActivity.class));
                    } else {
                        LessonDetail account = AccountManager.getInstance(activity).getAccount();
                        String accountId = account.getId();
                        // A favourited course goes through AccountApi.saveComment and its label
                        // becomes save_course. A course for which hasResponse holds goes through
                        // postComment, with an analytics event, and its label becomes
                        // cancle_favor. The label changes right after the call, not on a reply,
                        // and when neither check holds only a toast appears.
                        if (FavorCourseManager.getInstance(activity).isFavorited(activity.course.getId())) {
                            AccountApi.saveComment(activity, accountId, activity.course);
                            activity.settingsDialog.saveTextView.setText(R.string.save_course);
                        } else if (FavorCourseManager.getInstance(activity).hasResponse(activity.course.getId())) {
                            MobclickAgent.onEvent(activity, "course_add_to_favor");
                            AccountApi.postComment(
                                    activity,
                                    accountId,
                                    activity.course
                            );
                            activity.settingsDialog.saveTextView.setText(R.string.cancle_favor);
                        } else {
                            ToastUtil.show(activity, "亲，三思啊...");
                        }
                    }
                }
                break;
            case R.id.dialog_setting_size_small_button:
                MobclickAgent.onEvent(activity, "course_set_text_size");
                // Each size button stores 0, 1 or 2 before applying the matching WebView size, so
                // the choice persists. The same mapping is read back in StudyActivity.initWebView
                // and SettingsDialogFragment.bindSettingsViews.
                activity.saveTextSizeSetting(0);
                activity.webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case R.id.dialog_setting_size_middle_button:
                MobclickAgent.onEvent(activity, "course_set_text_size");
                activity.saveTextSizeSetting(1);
                activity.webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case R.id.dialog_setting_size_big_button:
                MobclickAgent.onEvent(activity, "course_set_text_size");
                activity.saveTextSizeSetting(2);
                activity.webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
        }
    }
}
