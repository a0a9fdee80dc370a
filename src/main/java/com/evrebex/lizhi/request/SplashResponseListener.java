/*
 * Success callback for the screen-size request: it logs the reply and runs SplashSaveTask on a new
 * thread, so the SplashManager sync runs off the delivering thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class SplashResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final Context context;

	SplashResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		new Thread(new SplashSaveTask(this, response)).start();
	}
}
