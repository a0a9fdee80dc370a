/*
 * A JSON object request that hands every argument unchanged to Volley's JsonObjectRequest and
 * changes only the headers, which become a single appKey entry.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AppKeyUrlRequest extends com.android.volley.toolbox.JsonObjectRequest {
	AppKeyUrlRequest(int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener,
						   com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		// The returned map is the full header set, so appKey is the only header sent, and a new
		// map is built on each call.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		return params;
	}
}
