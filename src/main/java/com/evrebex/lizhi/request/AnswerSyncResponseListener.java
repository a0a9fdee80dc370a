/*
 * Volley success callback that writes the whole JSON response to the warning log and does nothing
 * else.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class AnswerSyncResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
