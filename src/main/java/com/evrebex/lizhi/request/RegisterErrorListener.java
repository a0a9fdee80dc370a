/*
 * Logs a failed registration request and posts AccountApi(2, 0, 0), the same event as a failed
 * login, so subscribers can't tell the two failures apart from the event.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class RegisterErrorListener implements com.android.volley.Response.ErrorListener {

    public void onErrorResponse(com.android.volley.VolleyError error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(
                new AccountApi(2, 0, 0));
    }

}
