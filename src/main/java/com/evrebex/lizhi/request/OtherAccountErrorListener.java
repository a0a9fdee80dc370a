/*
 * Error side of a Volley call that logs the failure message as a warning and posts or notifies
 * nothing.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class OtherAccountErrorListener implements ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
    }
}
