package com.evrebex.lizhi.request;

import android.content.Context;

import com.a.a.r;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * The response is handed to a new thread for import.
 */
final class ConfigListener implements r.b_2<JSONObject> {
    final Context context;

    ConfigListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(JSONObject response) {
        Logger.logWarn("response=" + response.toString());

        new Thread(new ConfigParser(this, response)).start();
    }
}
