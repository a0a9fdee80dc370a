/*
 * Runs on the main looper and posts a RecordLoader carrying the status on the default EventBus.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

final class RecordStatusTask implements Runnable {
    final int status;

    RecordStatusTask(int status) {
        this.status = status;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new RecordLoader(this.status));
    }
}
