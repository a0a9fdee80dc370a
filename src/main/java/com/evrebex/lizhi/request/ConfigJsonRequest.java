/*
 * JSON object request for the configuration that adds a single appKey header and otherwise keeps
 * JsonObjectRequest's behaviour.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

final class ConfigJsonRequest extends JsonObjectRequest {
	ConfigJsonRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	/**
	 * Builds a new map on each call; unlike the comment page requests, it sends no method or
	 * paging headers.
	 */
	@Override public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appKey", "YOUR_APP_KEY");
		return map;
	}
}
