/*
 * Starts loading the city configuration with a GET to the city URL and no body, sent through the
 * application's shared Volley queue.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class ConfigFetcher {
	public static void fetchConfig(Context context) {
		Logger.logWarn("url=" + Constants.CITY_URL);
		// On success ConfigResponseListener stores the cities on a worker thread; on failure the
		// error is only logged.
		JsonRequest<JSONObject> jsonRequest = new ConfigJsonRequest(Request.Method.GET, Constants.CITY_URL, null, new ConfigResponseListener(context), new ConfigErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
	}
}
