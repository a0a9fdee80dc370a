/*
 * Carries the three event values onto the main thread for AccountApi.postEvent and, when run,
 * posts them as a new AccountApi; extra becomes the event's flag field.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

final class PostEventRunnable implements Runnable {

    final int kind;
    final int extra;
    final int code;

    PostEventRunnable(int kind, int extra, int code) {
        this.kind = kind;
        this.extra = extra;
        this.code = code;
    }

    public void run() {
        EventBus.getDefault().post(new AccountApi(kind, extra, code));
    }

}
