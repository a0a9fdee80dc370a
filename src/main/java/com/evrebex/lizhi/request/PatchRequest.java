/*
 * Volley JSON request that updateConcern uses to send follow changes. getHeaders builds a fresh
 * map holding exactly two headers, appKey and method "patch", and Volley's default retry policy
 * applies because none is overridden.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sent as POST. The "method" header carries "patch", alongside the app key header.
 */
final class PatchRequest extends com.android.volley.toolbox.JsonObjectRequest {

    PatchRequest(int method, String url, JSONObject jsonRequest,
                        com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String, String> headers = new HashMap<String,String>();
        headers.put("appKey", "YOUR_APP_KEY");
        headers.put("method", "patch");
        return headers;
    }

}
