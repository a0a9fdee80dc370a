/*
 * Receives the reply to a record submission and forwards its numeric status through
 * RecordLoader.postStatus. A reply without a status, or one that fails to parse, posts nothing.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class RecordStatusListener implements Response.Listener<JSONObject> {

    @Override
    public void onResponse(JSONObject response) {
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
