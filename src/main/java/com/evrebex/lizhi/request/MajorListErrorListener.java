/*
 * Handles a failed configuration fetch by only logging the error; no event tells subscribers it
 * failed.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class MajorListErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
    }
}
