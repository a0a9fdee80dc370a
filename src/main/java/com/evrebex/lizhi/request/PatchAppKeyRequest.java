package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

/**
 * Same two entries as PatchTopicStateRequest; HashMap keeps no insertion order, so the put order has no
 * effect.
 */
final class PatchAppKeyRequest extends JsonObjectRequest {
    PatchAppKeyRequest(int method, String url, JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map headers = new HashMap();
        headers.put("method", "patch");
        headers.put("appKey", "YOUR_APP_KEY");
        return headers;
    }
}
