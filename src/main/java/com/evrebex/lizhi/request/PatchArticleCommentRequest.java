/*
 * Request for patching an article comment: patchArticleComment sends it as POST, and the requested
 * action goes in a method header.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

final class PatchArticleCommentRequest extends JsonObjectRequest {
	PatchArticleCommentRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	/**
	 * Builds a new map on each call with a method header of patch and the appKey; no paging
	 * headers are sent.
	 */
	@Override public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("method", "patch");
		map.put("appKey", "YOUR_APP_KEY");
		return map;
	}
}
