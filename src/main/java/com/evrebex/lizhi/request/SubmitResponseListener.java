package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * Logs the response at warn level; the submit result is not inspected.
 */
final class SubmitResponseListener implements com.a.a.r.b_2<JSONObject> {
	@Override
	public void a(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
