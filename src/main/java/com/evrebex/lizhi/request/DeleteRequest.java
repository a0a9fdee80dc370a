package com.evrebex.lizhi.request;

import com.a.a.a.s;
import com.a.a.a_2;
import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds "method" = "delete" to the appKey parameter; this marks the request as a removal.
 */
final class DeleteRequest extends s {

	DeleteRequest(int method, String url, JSONObject jsonRequest,
			r.b_2<JSONObject> listener, r.a_2 errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> j() throws a_2 {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("method", "delete");
		return params;
	}

}
