package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs only. The locally inserted entry is not removed on failure.
 */
final class CommentErrorListener implements r.a_2 {
    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
    }
}
