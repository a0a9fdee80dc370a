/*
 * Runs refreshCourseStats on whatever thread it is posted to; getMessageFromCourseServer posts it
 * to the main looper.
 */
package com.evrebex.lizhi.module.study;

class RefreshRunnable implements Runnable {
    final StudyActivity activity;

    RefreshRunnable(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshCourseStats();
    }
}
