/*
 * Volley JSON request for one page of a feed, with every query parameter sent as a header: method
 * get, the appKey, order "createTime desc", size 20 and the caller's start value.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

final class NewestFeedRequest extends JsonObjectRequest {
    final int start;

    NewestFeedRequest(int method, String url, JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener, int start) {
        super(method, url, requestBody, listener, errorListener);
        this.start = start;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map headers = new HashMap();
        headers.put("method", "get");
        headers.put("appKey", "YOUR_APP_KEY");
        headers.put("order", "createTime desc");
        headers.put("size", "20");
        // Concatenation turns start into decimal text, so a start of 0 is sent as "0".
        headers.put("start", start+"");
        return headers;
    }
}
