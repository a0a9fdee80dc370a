/*
 * On a Volley error, logs the message as a warning, then posts an AccountApi event built from (0,
 * 0, 0) to the default EventBus.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class ErrorPostEventListener implements ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(new AccountApi(0, 0, 0));
    }
}
