/*
 * Records the course history on every message it receives, whatever the message holds, before the
 * default Handler processing.
 */
package com.evrebex.lizhi.module.study;

import android.os.Handler;
import android.os.Message;

class StudyHandler extends Handler {
    final StudyActivity activity;

    StudyHandler(StudyActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        activity.recordCourseHistory();
        super.handleMessage(message);
    }
}
