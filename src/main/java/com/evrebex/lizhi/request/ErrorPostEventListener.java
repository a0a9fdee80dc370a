package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

import com.a.a.r.a_2;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs, then posts AccountApi(0, 0, 0), where the success path posts 200 in the last slot.
 */
final class ErrorPostEventListener implements a_2 {

    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(new AccountApi(0, 0, 0));
    }
}
