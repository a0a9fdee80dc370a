/*
 * Opens a new settings dialog for the current course on each click and stores it in
 * settingsDialog, where SettingsDialogClickListener can dismiss and relabel it. Without a course
 * nothing opens.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class SettingsButtonListener implements View.OnClickListener {
    final StudyActivity activity;

    SettingsButtonListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.course) {
            activity.settingsDialog = activity.new SettingsDialogFragment();
            activity.settingsDialog.show(activity.getSupportFragmentManager(), "studysettingsdialog");
        }
    }
}
