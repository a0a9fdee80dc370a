package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the message only; no event or notification follows a failure.
 */
final class LogErrorListener5 implements a_2 {
    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
    }
}
