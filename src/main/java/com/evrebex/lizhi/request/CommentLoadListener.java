/*
 * Receives the comment-history response. When it carries a "list" key, the whole response goes to
 * HistoryManager for import; responses without a list are only logged.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.dao.manager.HistoryManager;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class CommentLoadListener implements Response.Listener<JSONObject> {
    final Context context;

    CommentLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());

        if (response.has("list")) {
            HistoryManager manager = HistoryManager.getInstance(this.context);
            // Import runs inline in the callback; unlike the page parsers, no separate thread is
            // started.
            manager.importFromJson(response);
        }
    }
}
