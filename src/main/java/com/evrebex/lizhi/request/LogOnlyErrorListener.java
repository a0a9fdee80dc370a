/*
 * Volley error callback that writes the error message to the warning log and does nothing else.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class LogOnlyErrorListener implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
    }
}
