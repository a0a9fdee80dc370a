/*
 * JSON object request whose headers carry appKey and method=get, plus the paging values order=time
 * desc, size=1 and start=0. All of these go as headers rather than in the body or the URL.
 */
package com.evrebex.lizhi.request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class LatestItemRequest extends JsonObjectRequest {

	LatestItemRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("method", "get");
		params.put("order", "time desc");
		params.put("size", "1");
		params.put("start", "0");
		return params;
	}

}
