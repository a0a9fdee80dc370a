/*
 * Redraws TalkingActivity's animation view for every message it receives, ignoring the message's
 * what code, on the thread of the Looper it was created with.
 */
package com.evrebex.lizhi.module.main.setting;

import android.os.Handler;
import android.os.Message;

class TalkingHandler extends Handler {
    final TalkingActivity activity;

    TalkingHandler(TalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        activity.animView.refresh();
    }
}
