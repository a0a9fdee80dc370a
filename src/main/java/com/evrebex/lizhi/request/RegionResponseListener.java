/*
 * Success callback for a region list: it logs the reply and hands it to RegionSaveTask on a new
 * thread, together with the region id and requestId held here.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class RegionResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final Context context;
	/**
	 * Passed to parseTopicList along with the REGION source.
	 */
	final String regionId;
	final int requestId;

	RegionResponseListener(Context context, String id, int requestId) {
		this.context = context;
		this.regionId = id;
		this.requestId = requestId;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		new Thread(new RegionSaveTask(this, response)).start();
	}
}
