package com.evrebex.lizhi.request;

import org.json.JSONObject;

import com.a.a.r.b_2;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the full body; nothing is parsed, stored or posted.
 */
final class ResponseLogOnlyListener implements b_2<JSONObject> {

    @Override
    public void a(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
