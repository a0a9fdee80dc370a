package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the error message and nothing else; no event is posted.
 */
final class MessageLogErrorListener implements a_2 {

    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
    }
}
