/*
 * Error listener that only logs the Volley error message; no event is posted, so updateConcern's
 * caller learns nothing of a failure.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

final class LogErrorListener implements com.android.volley.Response.ErrorListener {

    public void onErrorResponse(com.android.volley.VolleyError paramVolleyError) {
        Logger.logWarn(paramVolleyError.getMessage());
    }

}
