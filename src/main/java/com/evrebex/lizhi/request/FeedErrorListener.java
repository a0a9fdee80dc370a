package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;

/**
 * Any error for the feed reports code 0 with source 3; the error's details are ignored.
 */
final class FeedErrorListener implements a_2 {
    @Override
    public void a(w error) {
        MainThreadNotifier.notifyOnMain(0, 0, 3);
    }
}
