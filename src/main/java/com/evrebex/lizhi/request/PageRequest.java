/*
 * A JSON request for the home article list that sends paging as HTTP headers. Each getHeaders call
 * builds a fresh map with method "get", the app key, a size of 20 and the offset, so offset 20
 * sends start "20".
 */
package com.evrebex.lizhi.request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class PageRequest extends JsonObjectRequest {
    final int start;

    PageRequest(int method, String url, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int offset) {
        super(method, url, jsonObject, listener, errorListener);
        this.start = offset;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map params = new HashMap();
        params.put("method", "get");
        params.put("appKey", "YOUR_APP_KEY");
        params.put("size", "20");
        params.put("start", "" + this.start);
        return params;
    }
}
