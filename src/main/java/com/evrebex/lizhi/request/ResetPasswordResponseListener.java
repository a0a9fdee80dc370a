/*
 * Treats any parsed reply as success: it logs the reply and posts an AccountApi event built from
 * (3, 0, 200) without reading any of the response's fields.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

final class ResetPasswordResponseListener implements Listener<JSONObject> {

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        EventBus.getDefault().post(new AccountApi(3, 0, 200));
    }
}
