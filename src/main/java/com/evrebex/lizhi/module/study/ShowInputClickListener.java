/*
 * Retry handler for the study page: it hides the failure image, shows the loading layout and loads
 * the course URL again.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class ShowInputClickListener implements View.OnClickListener {
    final StudyActivity activity;

    ShowInputClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadFailedImageView.setVisibility(8);
        this.activity.loadingLayout.setVisibility(0);
        this.activity.loadCourseUrl();
    }
}
