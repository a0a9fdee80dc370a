/*
 * Success callback for position-tagged requests: logs the raw JSON, then passes it and this
 * listener to a PositionResponseTask on a new thread, which reads the context and position back
 * from here.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

final class PositionResponseListener implements Listener<JSONObject> {
    final Context context;

    final int position;

    PositionResponseListener(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        new Thread(new PositionResponseTask(this, response)).start();
    }
}
