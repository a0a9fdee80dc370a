package com.evrebex.lizhi.request;

import org.json.JSONObject;

import com.a.a.r.b_2;
import com.evrebex.lizhi.util.Logger;

/**
 * Logging only; the response is never parsed or stored.
 */
final class SilentResponseListener implements b_2<JSONObject> {
    @Override
    public void a(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
