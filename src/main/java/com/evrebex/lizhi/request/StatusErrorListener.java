package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

/**
 * Posts the same AccountApi(3, 0, 0) as a response with no usable status.
 */
final class StatusErrorListener implements r.a_2 {

    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(
                new AccountApi(
                        3,
                        0,
                        0));
    }
}
