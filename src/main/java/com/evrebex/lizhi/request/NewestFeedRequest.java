package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.a.a.a.s;
import com.a.a.r.a_2;
import com.a.a.r.b_2;

/**
 * Request for one page of the newest feed, built around the start value given at construction.
 */
final class NewestFeedRequest extends s {
    final int start;

    NewestFeedRequest(int method, String url, JSONObject requestBody, b_2<JSONObject> listener, a_2 errorListener, int start) {
        super(method, url, requestBody, listener, errorListener);
        this.start = start;
    }

    @Override
    public Map<String, String> j() throws com.a.a.a_2 {
        Map headers = new HashMap();
        headers.put("method", "get");
        headers.put("appKey", "YOUR_APP_KEY");
        // Newest createTime first, 20 per page; start goes in as decimal text, so 40 becomes "40".
        headers.put("order", "createTime desc");
        headers.put("size", "20");
        headers.put("start", start+"");
        return headers;
    }
}
