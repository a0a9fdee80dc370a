/*
 * Receives the channel list as a JSON array, logs it, and hands it to SaveListTask on a new
 * thread, so the save runs off the thread Volley delivers responses on, which is the main thread
 * by default.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONArray;

final class CategoryResponseListener implements com.android.volley.Response.Listener<JSONArray> {

    final Context context;

    CategoryResponseListener(Context context) {
        this.context = context;
    }

    public void onResponse(JSONArray response) {
        Logger.logWarn("response=" + response.toString());
        Thread thread = new Thread(
                new SaveListTask(
                        this, response));
        thread.start();
    }
}
