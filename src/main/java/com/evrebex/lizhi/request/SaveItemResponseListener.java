/*
 * Finishes saving a Course once the server answers: a status of 200 supplies an id that is set on
 * the course before TopicManager stores it, and MainThreadNotifier.notifyOnMain then reports 200;
 * every other outcome reports 0, always followed by 0 and 2.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.util.Logger;

final class SaveItemResponseListener implements Listener<JSONObject> {
    final Course note;

    final Context context;

    SaveItemResponseListener(Course note, Context context) {
        this.note = note;
        this.context = context;
    }

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        try {
            if (response.has("status")) {
                if (200 == response.getInt("status")) {
                    // A missing id throws JSONException here, so nothing is saved and the final 0
                    // call follows.
                    String id = response.getString("id");
                    note.setId(id);
                    TopicManager.getInstance(context).saveTopic(note);
                    MainThreadNotifier.notifyOnMain(200, 0, 2);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainThreadNotifier.notifyOnMain(0, 0, 2);
    }
}
