package com.evrebex.lizhi.request;

import com.a.a.r;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * Logs the response and does nothing else. The local copy was already written before sending.
 */
final class CommentListener implements r.b_2<JSONObject> {

    @Override
    public void a(JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
