package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * Logs the whole response at warn level and does nothing else.
 */
final class LogResponseListener2 implements com.a.a.r.b_2<JSONObject> {
	@Override
	public void a(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
