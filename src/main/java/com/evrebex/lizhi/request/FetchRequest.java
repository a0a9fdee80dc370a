package com.evrebex.lizhi.request;

import com.a.a.a.s;
import com.a.a.a_2;
import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sent by refresh with method "get"; it uses the same praise URLs as the submit and remove
 * requests.
 */
final class FetchRequest extends s {

	FetchRequest(int method, String url, JSONObject jsonRequest,
			r.b_2<JSONObject> listener, r.a_2 errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> j() throws a_2 {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("method", "get");
		return params;
	}

}
