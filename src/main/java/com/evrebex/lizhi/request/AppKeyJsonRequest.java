package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * All five arguments go unchanged to the base constructor; the map below holds only the appKey
 * entry.
 */
final class AppKeyJsonRequest extends com.a.a.a.s {
	AppKeyJsonRequest(int method, String url, JSONObject jsonRequest, com.a.a.r.b_2 listener,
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
