/*
 * Receives a downloaded JSON file, logs it, and starts a JsonFileParser on a new thread. The
 * parser reads the context and file name back from this listener.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class JsonFileListener implements Response.Listener<JSONObject> {
    final Context context;
    final String name;

    JsonFileListener(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        new Thread(new JsonFileParser(this, response)).start();
    }
}
