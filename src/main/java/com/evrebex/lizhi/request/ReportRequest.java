/*
 * Builds a Volley JSON request that differs from the stock one only in its headers: each send
 * carries the appKey header and nothing else.
 */
package com.evrebex.lizhi.request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Report requests carry only the appKey parameter, with no "method" entry.
 */
final class ReportRequest extends JsonObjectRequest {

	ReportRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Built fresh on each call, so any header the parent class would supply is replaced, not
		// merged.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		return params;
	}

}
