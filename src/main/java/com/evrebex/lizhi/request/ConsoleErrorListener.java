/*
 * Volley error callback that only logs the error message as a warning and raises no event or
 * notification.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class ConsoleErrorListener implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
    }
}
