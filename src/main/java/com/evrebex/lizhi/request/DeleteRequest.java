/*
 * JSON object request that sends appKey and method=delete headers; ArticleActions.remove uses it
 * to send a praise removal as a POST.
 */
package com.evrebex.lizhi.request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class DeleteRequest extends JsonObjectRequest {

	DeleteRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("method", "delete");
		return params;
	}

}
