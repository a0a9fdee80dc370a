package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Posts 0 without logging, so subscribers see the failure.
 */
final class RecordFailureListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        RecordLoader.postStatus(0);
    }
}
