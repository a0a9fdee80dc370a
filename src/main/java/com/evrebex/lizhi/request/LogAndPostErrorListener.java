package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

import com.a.a.r.a_2;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the message, then posts AccountApi(3, 0, 0); success paths elsewhere post 200 in that last
 * slot.
 */
final class LogAndPostErrorListener implements a_2 {

    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(new AccountApi(3, 0, 0));
    }
}
