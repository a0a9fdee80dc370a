package com.evrebex.lizhi.request;

import com.a.a.r.a_2;
import com.a.a.w;

/**
 * Reports code 0 with index as the second value and source 2.
 */
final class IndexedErrorListener implements a_2 {

    final int index;

    IndexedErrorListener(int index) {
        this.index = index;
    }

    @Override
    public void a(w error) {
        MainThreadNotifier.notifyOnMain(0, index, 2);
    }
}
