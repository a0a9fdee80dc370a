/*
 * Imports a JSON list reply into FavorCourseManager and reports the result on the default EventBus
 * with an AccountApi event whose third value is 200 after an import, or 404 for a 404 status.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.util.Logger;

final class ListResponseSaveListener implements Listener<JSONObject> {

    final Context context;

    ListResponseSaveListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        try {
            // status is tested before list, so a reply carrying both keys is never imported, and
            // any status other than 404 posts nothing.
            if (response.has("status")) {
                int status = response.getInt("status");
                if (404 == status) {
                    //没有数据
                    EventBus.getDefault().post(new AccountApi(0, 0, 404));
                }
            } else if (response.has("list")) {
                FavorCourseManager.getInstance(context).importFromJson(response);
                EventBus.getDefault().post(new AccountApi(0, 0, 200));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
