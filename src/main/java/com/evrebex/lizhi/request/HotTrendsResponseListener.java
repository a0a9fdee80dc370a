/*
 * Success callback for hot trends: it logs the reply and starts a new thread that runs
 * HotTrendsSaveTask. No event is posted on success.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class HotTrendsResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	/**
	 * Read by HotTrendsSaveTask to reach HotWordManager.
	 */
	final Context context;

	HotTrendsResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		new Thread(new HotTrendsSaveTask(this, response)).start();
	}
}
