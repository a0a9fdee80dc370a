package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs only. No event is posted, so subscribers get no category result on a network failure.
 */
final class SilentErrorListener implements r.a_2 {
    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
    }
}
