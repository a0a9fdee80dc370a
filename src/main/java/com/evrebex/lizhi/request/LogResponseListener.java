/*
 * Success listener for article comment patches; it only logs the response and posts no result
 * event.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class LogResponseListener implements Listener<JSONObject> {
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
