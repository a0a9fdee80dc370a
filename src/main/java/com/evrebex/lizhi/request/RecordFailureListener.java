package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;

/**
 * Posts 200 without logging, so the failure leaves no trace.
 */
final class RecordFailureListener implements r.a_2 {
    @Override
    public void a(w error) {
        RecordLoader.postStatus(200);
    }
}
