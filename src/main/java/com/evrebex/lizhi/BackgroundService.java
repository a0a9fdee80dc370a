/*
 * An unbound service that drives a self-repeating check: onCreate queues the first check after ten
 * seconds, BackgroundHandler re-queues each later one, and onDestroy removes whichever check is
 * still pending.
 */
package com.evrebex.lizhi;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.umeng.fb.FeedbackAgent;

public class BackgroundService extends Service {

    private static final int MSG_CHECK = 1;

    private static final int CHECK_INTERVAL = 10000;

    Handler handler;
    FeedbackAgent feedbackAgent;

    public BackgroundService() {
        // Services are constructed on the main thread, so this handler binds to the main looper,
        // the same thread that runs onCreate.
        handler = new BackgroundHandler(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler.sendEmptyMessageDelayed(MSG_CHECK, CHECK_INTERVAL);
        // Assigned after the first check is queued but before it can run, since that check is
        // delayed and runs on this thread after onCreate returns; BackgroundHandler reads this
        // field.
        feedbackAgent = new FeedbackAgent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_CHECK);
    }
}
