/*
 * Receives a record list response and logs it. When it has a "list" key, the response is imported
 * through RegionManager at the request's start offset. Status 200 is then posted in every case.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class RecordListener implements Response.Listener<JSONObject> {
    final Context context;
    final int start;

    RecordListener(Context context, int start) {
        this.context = context;
        this.start = start;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());

        if (response.has("list")) {
            RegionManager manager = RegionManager.getInstance(this.context);
            manager.importRegions(response, this.start);
        }
        // Reached whether or not the response held a list.
        RecordLoader.postStatus(200);
    }
}
