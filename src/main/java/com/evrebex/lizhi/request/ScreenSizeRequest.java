package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same shape as the other appKey requests: arguments go straight to the base, and the map holds
 * only appKey.
 */
final class ScreenSizeRequest extends com.a.a.a.s {
	ScreenSizeRequest(int method, String url, JSONObject jsonRequest, com.a.a.r.b_2 listener,
						   com.a.a.r.a_2 errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> j() throws com.a.a.a_2 {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		return params;
	}
}
