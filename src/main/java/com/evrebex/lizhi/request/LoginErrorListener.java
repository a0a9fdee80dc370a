/*
 * Logs a failed login request and posts AccountApi(2, 0, 0), the generic failure event that login
 * replies which can't be read also produce.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class LoginErrorListener implements com.android.volley.Response.ErrorListener {

    public void onErrorResponse(com.android.volley.VolleyError error) {
        Logger.logWarn(error.getMessage());
        EventBus.getDefault().post(
                new AccountApi(2, 0, 0));
    }

}
