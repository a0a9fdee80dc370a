package com.evrebex.lizhi.request;

import com.a.a.r;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the server's code unchanged. A response without "status", or with a non-integer one, posts
 * nothing.
 */
final class RecordStatusListener implements r.b_2<JSONObject> {

    @Override
    public void a(JSONObject response) {
        Logger.logWarn("response=" + response.toString());

        try {
            if (response.has("status")) {
                final int code = response.getInt("status");
                RecordLoader.postStatus(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
