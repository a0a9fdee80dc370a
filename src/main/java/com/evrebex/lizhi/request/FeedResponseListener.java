/*
 * Success callback for feed requests: logs the raw response and hands it to a FeedResponseTask on
 * a new thread, and that task reads the context and query back from this listener.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

final class FeedResponseListener implements Listener<JSONObject> {

    final Context context;

    final String query;

    FeedResponseListener(Context context, String query) {
        this.context = context;
        this.query = query;
    }

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        // Keeps topic parsing off the thread Volley delivers responses on.
        new Thread(new FeedResponseTask(this, response)).start();
    }
}
