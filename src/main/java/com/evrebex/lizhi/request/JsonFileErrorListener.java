package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * A network failure posts 0 with key null, the same as an unusable file response.
 */
final class JsonFileErrorListener implements r.a_2 {
    @Override
    public void a(w error) {
        Logger.logWarn(error.getMessage());
        PageEvent.postPageResult(0, 0, null);
    }
}
