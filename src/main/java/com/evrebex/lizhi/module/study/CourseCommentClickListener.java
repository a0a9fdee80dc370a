/*
 * Opens the comment page for the current course and logs an analytics event. It does nothing until
 * the study screen has a course set.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class CourseCommentClickListener implements View.OnClickListener {
    final StudyActivity activity;

    CourseCommentClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.course != null) {
            com.umeng.analytics.MobclickAgent.onEvent(this.activity, "course_click_comment");
            this.activity.openCommentPage();
        }
    }
}
