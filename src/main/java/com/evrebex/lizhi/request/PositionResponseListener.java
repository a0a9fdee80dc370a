package com.evrebex.lizhi.request;

import android.content.Context;

import org.json.JSONObject;

import com.a.a.r.b_2;
import com.evrebex.lizhi.util.Logger;

final class PositionResponseListener implements b_2<JSONObject> {
    final Context context;

    final int position;

    PositionResponseListener(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    /**
     * Logs the body, then parses on a new thread per response; the task reads context and position
     * from this listener.
     */
    @Override
    public void a(JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        new Thread(new PositionResponseTask(this, response)).start();
    }
}
