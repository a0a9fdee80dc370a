/*
 * Receives the home article-list response, logs it, and starts a new thread running
 * ActivitiesParser, which reads the context and start offset back from this listener's fields.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ActivitiesListener implements Response.Listener<JSONObject> {
    final Context context;
    /**
     * Paging offset that the parser echoes into every PageEvent it posts.
     */
    final int start;

    ActivitiesListener(Context context, int start) {
        this.context = context;
        this.start = start;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        Logger.logWarn("response=" + jSONObject.toString());
        new Thread(new ActivitiesParser(this, jSONObject)).start();
    }
}
