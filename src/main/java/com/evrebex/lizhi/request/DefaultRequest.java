package com.evrebex.lizhi.request;

import com.a.a.a.s;
import com.a.a.a_2;
import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Carries only appKey; the praise submit relies on having no "method" entry.
 */
final class DefaultRequest extends s {

	DefaultRequest(int method, String url, JSONObject jsonRequest,
			r.b_2<JSONObject> listener, r.a_2 errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> j() throws a_2 {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		return params;
	}
}
