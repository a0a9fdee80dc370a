/*
 * Logs each list reply and passes it, with this listener's context and start offset, to
 * ListResponseHandler on a new thread, so the import runs off the delivery thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ListResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final Context context;
    final int type;

    ListResponseListener(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        Thread inspyThread = new Thread(new ListResponseHandler(this, response));
        inspyThread.start();
    }

}
