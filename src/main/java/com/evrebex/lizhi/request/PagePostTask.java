/*
 * Carries a page result over to the main looper. There, run wraps it in a new PageEvent and posts
 * it on the default EventBus.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

final class PagePostTask implements Runnable {
    final int status;
    final int start;
    final String key;

    PagePostTask(int status, int offset, String key) {
        this.status = status;
        this.start = offset;
        this.key = key;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(
                new PageEvent(this.status, this.start, key)
        );
    }
}
