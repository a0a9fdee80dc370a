/*
 * Volley JSON request for one page of a feed, where paging and sorting travel as headers instead
 * of in the URL or body: a fixed method, the appKey, an order of "best desc,createTime desc", a
 * page size of 20, plus the caller's start value.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

final class BestFeedRequest extends JsonObjectRequest {

    final int start;

    BestFeedRequest(int method, String url, JSONObject requestBody, Listener<JSONObject> listener, ErrorListener errorListener, int start) {
        super(method, url, requestBody, listener, errorListener);
        this.start = start;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map headers = new HashMap();
        headers.put("method", "get");
        headers.put("appKey", "YOUR_APP_KEY");
        headers.put("order", "best desc,createTime desc");
        headers.put("size", "20");
        // Concatenation gives start as decimal text, so a start of 40 is sent as "40".
        headers.put("start",start+"");
        return headers;
    }
}
