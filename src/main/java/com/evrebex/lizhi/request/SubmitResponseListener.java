/*
 * Success callback for a question submission that only logs the full JSON reply and posts nothing.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class SubmitResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
