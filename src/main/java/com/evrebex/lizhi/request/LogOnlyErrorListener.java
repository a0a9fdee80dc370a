package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * The error message is logged; nothing is posted or retried here.
 */
final class LogOnlyErrorListener implements a_2 {
    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
    }
}
