/*
 * List request for forums: the body carries the forum ids, while paging and sorting travel as
 * headers. Each fetch asks for 20 rows starting at start, ordered by forums.admin descending, then
 * by creation time descending. The "method: get" header names the operation, while the HTTP verb
 * comes from the caller.
 */
package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class ListRequest extends com.android.volley.toolbox.JsonObjectRequest {

    final int start;

    ListRequest(int method, String url, JSONObject jsonRequest,
                com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, int start) {
        super(method, url, jsonRequest, listener, errorListener);
        this.start = start;
    }

    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("method", "get");
        headers.put("appKey", "YOUR_APP_KEY");
        headers.put("size", "20");
        // start is sent as text, e.g. 40 becomes "40".
        headers.put("start", start + "");
        headers.put("order", "forums.admin desc,forums.createTime desc");
        return headers;
    }

}
