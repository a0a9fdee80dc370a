/*
 * Logs a failed record-list request's error, then posts a status through RecordLoader.postStatus
 * so subscribers still get an event.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class RecordErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
        RecordLoader.postStatus(200);
    }
}
