/*
 * Syncs splash entries from the server reply through SplashManager on a worker thread.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.SplashManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashSaveTask implements Runnable {
	final SplashResponseListener listener;
	final JSONObject response;

	SplashSaveTask(SplashResponseListener listener, JSONObject response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			// Only status 200 leads to a sync of the splashDutys array. Any other status, or a
			// missing key, leaves stored splashes untouched, and a JSONException is only printed.
			if (response.has("status") && 200 == response.getInt("status")) {
				JSONArray jSONArray = response.getJSONArray("splashDutys");
				SplashManager.getInstance(listener.context).syncSplashes(jSONArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
