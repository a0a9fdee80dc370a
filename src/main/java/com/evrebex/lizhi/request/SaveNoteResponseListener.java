/*
 * On a status 200 reply, passes the Course2's current id and the id returned by the server to
 * FavorCourseManager.updateResponseId; no path posts or notifies anything, and a JSONException is
 * only printed.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.util.Logger;

final class SaveNoteResponseListener implements Listener<JSONObject> {

    final Context context;

    final Course2 note;

    SaveNoteResponseListener(Context context, Course2 note) {
        this.context = context;
        this.note = note;
    }

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        try {
            if (response.has("status")) {
                // Any other status, or a reply with no status key, returns without calling the
                // manager.
                if (200 == response.getInt("status")) {
                    String id = response.getString("id");
                    FavorCourseManager.getInstance(context).updateResponseId(note.getId(), id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
