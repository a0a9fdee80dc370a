package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;

/**
 * Reports code 0 for this position with source 0.
 */
final class PositionErrorListener implements a_2 {
    final int position;

    PositionErrorListener(int position) {
        this.position = position;
    }

    @Override
    public void a(w error) {
        MainThreadNotifier.notifyOnMain(0, position, 0);
    }
}
