/*
 * Toggles the reader's praise of the current course when the praise button is clicked. After
 * checks for a course, a network and a login, it updates the local praise state, the button image
 * and the badge at once. It then sends the change through ArticleActions without waiting for a
 * reply.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.request.ArticleActions;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.util.AnimationHelper;
import com.evrebex.lizhi.util.Constants.ReportTarget;
import com.evrebex.lizhi.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

class PraiseClickListener implements View.OnClickListener {
    final StudyActivity activity;

    PraiseClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a course nothing happens. The analytics event is sent before the network check,
        // so an offline click is counted but has no further effect.
        if (null != activity.course) {
            MobclickAgent.onEvent(activity, "course_click_praise");
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // A reader who is not logged in only gets the login prompt, and no praise state
                // changes.
                if (!LiZhiApplication.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, LoginPromtActivity.class));
                } else {
                    // The stored praise decides the direction: a praised course is unpraised and
                    // reported with remove, and an unpraised one is pulsed, praised and reported
                    // with submit.
                    if (PraiseManager.getInstance(activity).hasPraise(activity.course.getId())) {
                        CourseManager.getInstance(activity).updatePraise(activity.course, false);
                        activity.praiseButton.setImageResource(R.drawable.btn_study_praise_normal);
                        ArticleActions.remove(
                                activity,
                                ReportTarget.ARTICLE,
                                activity.course.getId()
                        );
                    } else {
                        AnimationHelper.pulse(v);
                        CourseManager.getInstance(activity).updatePraise(activity.course, true);
                        activity.praiseButton.setImageResource(R.drawable.icn_liked_big);
                        ArticleActions.submit(
                                activity,
                                ReportTarget.ARTICLE,
                                activity.course.getId()
                        );
                    }
                    // The count is read after updatePraise, so the badge shows any change made
                    // there. A null praise shows "0".
                    if (null == activity.course.getPraise()) {
                        activity.praiseCountView.setText("0");
                    } else {
                        activity.praiseCountView.setText(activity.course.getPraise() + "");
                    }
                }
            }
        }
    }
}
