/*
 * Request used by updateTopicComment to post a topic comment body; the only header it adds is the
 * appKey, and it sends no method header.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

final class PostItemRequest extends JsonObjectRequest {
	PostItemRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	/**
	 * Builds a new map on each call, so the request sends no other headers from this class.
	 */
	@Override public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appKey", "YOUR_APP_KEY");
		return map;
	}
}
