/*
 * Builds a Volley JSON request whose headers are a fixed appKey and a method entry. The body, the
 * listeners and the HTTP method pass unchanged to JsonObjectRequest.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * "delete" is named by a "method" entry next to appKey, apart from the constructor's method int.
 */
final class DeleteFavoriteRequest extends JsonObjectRequest {
    DeleteFavoriteRequest(int method, String url, JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        // A fresh map is built on every call and the parent's getHeaders is never called, so only
        // these two entries are sent.
        Map headers = new HashMap();
        headers.put("appKey", "YOUR_APP_KEY");
        headers.put("method", "delete");
        return headers;
    }
}
