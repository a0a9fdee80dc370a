package com.evrebex.lizhi.request;

import com.a.a.a.s;
import com.a.a.a_2;
import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds fixed parameters, appKey and method "get", to a list request.
 */
final class ListGetRequest extends s {

	ListGetRequest(int method, String url, JSONObject jsonRequest,
			r.b_2<JSONObject> listener, r.a_2 errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> j() throws a_2 {
		// A new map is built on every call, so callers may change it without side effects.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("method", "get");
		return params;
	}

}
