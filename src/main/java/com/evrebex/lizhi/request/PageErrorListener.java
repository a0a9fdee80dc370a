package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * A network failure reports status 0 under key "0", the same result as a response the parser could
 * not use.
 */
final class PageErrorListener implements r.a_2 {
    final int start;

    PageErrorListener(int start) {
        this.start = start;
    }

    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
        PageEvent.postPageResult(0, start, "0");
    }
}
