package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;

/**
 * Same report as SimpleErrorListener: code 0, source 2, error contents ignored.
 */
final class SilentErrorListener2 implements a_2 {
    @Override
    public void a(w error) {
        MainThreadNotifier.notifyOnMain(0, 0, 2);
    }
}
