/*
 * A Volley string request that always sends one fixed appKey header; the three-argument
 * StringRequest constructor makes it a GET.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

final class AppKeyStringRequest extends StringRequest {
	AppKeyStringRequest(String url, Listener<String> listener, ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	/**
	 * Builds a new map on each call, so the request carries only this appKey header.
	 */
	@Override public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appKey", "YOUR_APP_KEY");
		return map;
	}
}
