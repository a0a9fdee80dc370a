/*
 * Shares the current course to Sina Weibo, WeChat or WeChat Moments depending on which icon of the
 * share dialog was clicked, with one analytics event per target.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialogClickListener implements View.OnClickListener {
    final StudyActivity activity;

    ShareDialogClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first for any click, even when the network check then stops the
        // share.
        if (null != activity.shareDialog) {
            activity.shareDialog.dismiss();
        }
        // Offline, the click only closes the dialog; ids other than the three icons share nothing.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            switch (v.getId()) {
                case R.id.share_sina_icon:
                    MobclickAgent.onEvent(activity, "share_to_weibo");
                    ShareHelper.share(SHARE_MEDIA.SINA, activity, activity.course);
                    break;
                case R.id.share_wechat_icon:
                    MobclickAgent.onEvent(activity, "share_to_weixin");
                    ShareHelper.share(SHARE_MEDIA.WEIXIN, activity, activity.course);
                    break;
                case R.id.share_wxcircle_icon:
                    MobclickAgent.onEvent(activity, "share_to_friend_circle");
                    ShareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE, activity, activity.course);
                    break;
            }
        }
    }
}
