/*
 * Volley success callback that writes the response JSON to the warning log and takes no other
 * action.
 */
package com.evrebex.lizhi.request;

import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

final class ResponseLogOnlyListener implements Listener<JSONObject> {

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
    }
}
