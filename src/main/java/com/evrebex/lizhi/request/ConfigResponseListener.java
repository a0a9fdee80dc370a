/*
 * Logs the configuration response and passes it to ConfigSaveTask on a new thread, so city parsing
 * and storage run off the callback thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ConfigResponseListener implements Listener<JSONObject> {
	/**
	 * Kept so the save task can reach CityManager.
	 */
	final Context context;
	
	ConfigResponseListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		Thread thread = new Thread(new ConfigSaveTask(this, response));
		thread.start();
	}

}
