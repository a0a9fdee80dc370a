/*
 * Receives the configuration response, logs it, and starts a ConfigParser on a new thread so the
 * MajorManager import doesn't run in the callback.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ConfigListener implements Response.Listener<JSONObject> {
    final Context context;

    ConfigListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());

        new Thread(new ConfigParser(this, response)).start();
    }
}
