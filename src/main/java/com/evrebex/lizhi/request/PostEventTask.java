/*
 * Runnable that posts a MainThreadNotifier event carrying its three stored values to the default
 * EventBus, on whichever thread runs it.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

final class PostEventTask implements Runnable {

    final int code;

    final int count;

    final int source;

    PostEventTask(int code, int count, int source) {
        this.code = code;
        this.count = count;
        this.source = source;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new MainThreadNotifier(code, count, source));
    }
}
