/*
 * On a failed status request, logs the error and posts an AccountApi event with arguments 3, 0 and
 * 0. This is the same event ActivityStatusListener posts for a missing or unrecognised status.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class StatusErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(
                new AccountApi(
                        3,
                        0,
                        0));
    }
}
