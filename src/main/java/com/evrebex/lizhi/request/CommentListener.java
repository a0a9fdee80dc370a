/*
 * Handles a successful comment submission by logging the response; the reply isn't parsed or
 * stored.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class CommentListener implements Response.Listener<JSONObject> {

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
