package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;

/**
 * Reports code 0 with source 2, whatever the error.
 */
final class SimpleErrorListener implements a_2 {

    @Override
    public void a(w error) {
        MainThreadNotifier.notifyOnMain(0, 0, 2);
    }
}
