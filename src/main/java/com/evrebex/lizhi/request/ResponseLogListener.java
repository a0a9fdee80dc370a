package com.evrebex.lizhi.request;

import com.a.a.r;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * Logs the response; the praise was already saved locally before sending.
 */
final class ResponseLogListener implements r.b_2<JSONObject> {
	
	@Override
	public void a(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
