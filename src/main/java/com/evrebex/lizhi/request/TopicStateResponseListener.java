/*
 * Success callback that only logs the response JSON as a warning; its contents are neither parsed
 * nor stored.
 */
package com.evrebex.lizhi.request;

import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

final class TopicStateResponseListener implements Listener<JSONObject> {

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
