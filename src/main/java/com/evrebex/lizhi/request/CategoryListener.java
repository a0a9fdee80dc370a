/*
 * Receives one category page's article list, logs it, and starts a CategoryParser on a new thread.
 * The parser reads the context, category and start offset from this listener.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class CategoryListener implements Response.Listener<JSONObject> {
    final Context context;
    /**
     * Supplies the channel id, used both for the course sync and as the PageEvent key.
     */
    final Subject category;
    final int start;

    CategoryListener(Context context, Subject category, int start) {
        this.context = context;
        this.category = category;
        this.start = start;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        new Thread(new CategoryParser(this, response)).start();
    }
}
