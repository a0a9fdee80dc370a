/*
 * Success callback that logs the response JSON as a warning and nothing more; no event or
 * notification follows.
 */
package com.evrebex.lizhi.request;

import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

final class SilentResponseListener implements Listener<JSONObject> {
    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
