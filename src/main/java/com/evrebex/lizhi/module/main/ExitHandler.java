/*
 * Clears MainActivity's exitPending flag when message 0, which handleExit sends 2000 ms after the
 * first back press, arrives; any other message is ignored.
 */
package com.evrebex.lizhi.module.main;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
    final MainActivity activity;

    ExitHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.exitPending = false;
                break;
            default:
                break;
        }
    }
}
