/*
 * Volley JSON request for registration, marked by the single header "action: register" in a fresh
 * map. It uses the same retry policy as AuthRequest: a 5000 ms timeout, one retry and multiplier
 * 1, so the retry waits up to 10000 ms.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class RegisterRequest extends com.android.volley.toolbox.JsonObjectRequest {

    RegisterRequest(int method, String url, JSONObject jsonRequest,
                           com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("action", "register");
        return headers;
    }

    @Override
    public com.android.volley.RetryPolicy getRetryPolicy() {
        return new com.android.volley.DefaultRetryPolicy(5000, 1, 1f);
    }
}
