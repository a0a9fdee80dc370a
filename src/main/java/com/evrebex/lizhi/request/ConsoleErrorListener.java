package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs only; the failure is not reported to any subscriber.
 */
final class ConsoleErrorListener implements a_2 {
    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
    }
}
