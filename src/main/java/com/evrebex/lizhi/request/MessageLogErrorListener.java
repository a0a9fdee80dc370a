/*
 * Logs a Volley error's message at warning level; no event, notification or retry follows from
 * here.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class MessageLogErrorListener implements ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
    }
}
