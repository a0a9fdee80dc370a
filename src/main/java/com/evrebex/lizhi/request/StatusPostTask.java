/*
 * Runs on the main looper and posts a PageEvent built from a status and a message. The event's
 * offset stays 0 and its key stays null.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

final class StatusPostTask implements Runnable {
    final int status;
    final String message;

    StatusPostTask(int status, String msg) {
        this.status = status;
        this.message = msg;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(
                new PageEvent(this.status, this.message)
        );
    }
}
