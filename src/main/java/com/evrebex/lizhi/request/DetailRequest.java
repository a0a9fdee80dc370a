/*
 * Account comment request that sends an appKey header and a method header of get; fetchComments
 * sends it as POST with the account id in the body.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

final class DetailRequest extends JsonObjectRequest {
	
	DetailRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}
	
	/**
	 * Builds a new map on each call; unlike the page requests it sends no size, start or order
	 * headers.
	 */
	@Override public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "get");
		map.put("appKey", "YOUR_APP_KEY");
		return map;
	}
}
