package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

/**
 * Only logs the error message. No event is posted, so subscribers never learn of the failure.
 */
final class LogErrorListener implements com.a.a.r.a_2 {

    public void a(com.a.a.w paramVolleyError) {
        Logger.logWarn(paramVolleyError.getMessage());
    }

}
