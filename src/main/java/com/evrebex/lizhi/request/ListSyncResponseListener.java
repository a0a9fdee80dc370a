/*
 * Imports a message list into MessageManager and reports the outcome as a DetailLoader event. A
 * successful import gives 200 with 1; a reply with no list key, or an import that throws
 * JSONException, gives 404 with 1. Every reply therefore posts exactly one event.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class ListSyncResponseListener implements Response.Listener<JSONObject> {
	final Context context;

	ListSyncResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		try {
			if (response.has("list")) {
				MessageManager.getInstance(context).importFromJson(response);
				EventBus.getDefault().post(new DetailLoader(200, 1));
			} else {
				EventBus.getDefault().post(new DetailLoader(404, 1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			EventBus.getDefault().post(new DetailLoader(404, 1));
		}
	}
}
