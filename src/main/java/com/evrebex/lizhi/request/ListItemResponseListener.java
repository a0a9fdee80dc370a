/*
 * Handles a JSON reply holding a list: the first element is parsed into an OtherAccount and saved,
 * then an AccountApi event built from (3, 0, 200) is posted on the default EventBus.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.dao.OtherAccount;
import com.evrebex.lizhi.dao.manager.OtherAccountManager;
import com.evrebex.lizhi.util.Logger;

final class ListItemResponseListener implements Listener<JSONObject> {

    final Context context;

    ListItemResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(final JSONObject response) {
        Logger.logWarn("response=" + response.toString());
        try {
            // A missing or empty list skips everything, so no event is posted; elements after the
            // first are never read, and a JSONException is printed and posts nothing.
            if (response.has("list") && response.getJSONArray("list").length() > 0) {
                JSONObject responseItem = response.getJSONArray("list").getJSONObject(0);
                OtherAccount account = OtherAccountManager.getInstance(context).parseAccount(responseItem);
                OtherAccountManager.getInstance(context).saveAccount(account);
                EventBus.getDefault().post(new AccountApi(3, 0, 200));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
