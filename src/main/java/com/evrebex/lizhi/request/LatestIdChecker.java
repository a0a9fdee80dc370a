/*
 * Compares the id of the first entry in a list reply with the latest message stored by
 * MessageManager. When no message is stored or the ids differ, the detail named by detailId is
 * deleted through DetailLoader.deleteDetail; matching ids leave it alone.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LatestIdChecker implements Response.Listener<JSONObject> {
	final Context context;
	final String detailId;
	LatestIdChecker(Context context, String detailId) {
		this.context = context;
		this.detailId = detailId;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		try {
			if(response.has("list")) {
				JSONArray array = response.getJSONArray("list");
				// An empty list makes getJSONObject(0) throw JSONException, which is caught below,
				// so nothing is deleted.
				JSONObject obj = array.getJSONObject(0);
				if(obj.has("id")) {
					String id = obj.getString("id");
					if(null == MessageManager.getInstance(context).getLatest()
							|| !MessageManager.getInstance(context).getLatest().getId().equals(id)) {
						DetailLoader.deleteDetail(context, detailId);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
