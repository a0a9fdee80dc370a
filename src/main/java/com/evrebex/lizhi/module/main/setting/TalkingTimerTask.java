/*
 * Timer tick for TalkingActivity's animation. It counts ticks, stops the animation and the timer
 * at 500, and still posts a message on that tick, so TalkingHandler gives one final redraw on its
 * own thread.
 */
package com.evrebex.lizhi.module.main.setting;

import android.os.Message;

import java.util.TimerTask;

class TalkingTimerTask extends TimerTask {

    final TalkingActivity activity;

    TalkingTimerTask(TalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tickCount++;

        if (activity.tickCount >= 500) {
            activity.animView.running = false;
            activity.stopTimer();
        }

        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
