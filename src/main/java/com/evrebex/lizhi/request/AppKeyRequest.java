/*
 * A JSON array request that uses Volley's URL-only JsonArrayRequest constructor, which issues a
 * GET, and replaces the headers with a single appKey entry.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

final class AppKeyRequest extends com.android.volley.toolbox.JsonArrayRequest {
	AppKeyRequest(String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		// A new map is built on each call, and it holds appKey alone.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		return params;
	}
}
