/*
 * Volley JSON request whose only header is action set to "resetpassword"; unlike the other request
 * classes here it sends no appKey header, and everything else comes from JsonObjectRequest.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

final class ResetPasswordRequest extends JsonObjectRequest {
    ResetPasswordRequest(int method, String url, JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map headers = new HashMap();
        headers.put("action", "resetpassword");
        return headers;
    }
}
