/*
 * Volley JSON request for login, marked by the single header "action: authentication" in a fresh
 * map. The retry policy has a 5000 ms timeout, one retry and a backoff multiplier of 1.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AuthRequest extends com.android.volley.toolbox.JsonObjectRequest {

    AuthRequest(int method, String url, JSONObject jsonRequest,
                       com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("action", "authentication");
        return headers;
    }

    @Override
    public com.android.volley.RetryPolicy getRetryPolicy() {
        // With multiplier 1 Volley grows the timeout by 5000 × 1, so the single retry waits up to
        // 10000 ms.
        return new com.android.volley.DefaultRetryPolicy(5000, 1, 1f);
    }
}
