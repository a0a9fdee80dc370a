package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Subscribers get 200 here just as on success. The error text reaches only the log.
 */
final class RecordErrorListener implements r.a_2 {
    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
        RecordLoader.postStatus(200);
    }
}
