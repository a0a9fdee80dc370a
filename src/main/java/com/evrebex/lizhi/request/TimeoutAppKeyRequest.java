/*
 * Volley JSON request that sends the appKey header as its only header and overrides
 * getRetryPolicy, so its timeout and retry values come from the policy built there rather than
 * from any policy set with setRetryPolicy.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;

final class TimeoutAppKeyRequest extends JsonObjectRequest {

    TimeoutAppKeyRequest(int method, String url, JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map headers = new HashMap();
        headers.put("appKey", "YOUR_APP_KEY");
        return headers;
    }

    // 5 s timeout, one retry, backoff multiplier 1
    @Override
    public RetryPolicy getRetryPolicy() {
        return new DefaultRetryPolicy(5_000,1,1);
    }

}
