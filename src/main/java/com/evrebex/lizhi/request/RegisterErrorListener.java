package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

/**
 * Any register failure posts code 0, the same event a parse error produces.
 */
final class RegisterErrorListener implements com.a.a.r.a_2 {

    public void a(com.a.a.w error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(
                new AccountApi(2, 0, 0));
    }

}
