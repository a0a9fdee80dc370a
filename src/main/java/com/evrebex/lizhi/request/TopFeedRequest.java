/*
 * Volley JSON request for one page of a feed, sent entirely as headers: method get, the appKey, a
 * page size of 20, order "top desc,createTime desc", and the caller's start value.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

final class TopFeedRequest extends JsonObjectRequest {

    final int start;

    TopFeedRequest(int method, String url, JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener, int start) {
        super(method, url, requestBody, listener, errorListener);
        this.start = start;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map headers = new HashMap();
        headers.put("method", "get");
        headers.put("appKey", "YOUR_APP_KEY");
        headers.put("size", "20");
        headers.put("order", "top desc,createTime desc");
        // Sent as decimal text, so a start of 20 becomes "20".
        headers.put("start",start+"");
        return headers;
    }
}
