package com.evrebex.lizhi.request;

import org.json.JSONObject;

import com.a.a.r.b_2;
import com.evrebex.lizhi.util.Logger;

/**
 * Only logs the body; no event or notification follows.
 */
final class LogResponseListener3 implements b_2<JSONObject> {

    @Override
    public void a(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
