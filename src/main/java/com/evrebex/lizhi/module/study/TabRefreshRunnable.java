/*
 * Runnable holding a JsBridge that, when run, calls refreshCourseStats on the bridge's activity.
 */
package com.evrebex.lizhi.module.study;

class TabRefreshRunnable implements Runnable {
    final StudyActivity.JsBridge owner;

    TabRefreshRunnable(StudyActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.refreshCourseStats();
    }
}
