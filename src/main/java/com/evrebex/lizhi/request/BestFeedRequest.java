package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.a.a.a.s;
import com.a.a.r.a_2;
import com.a.a.r.b_2;

final class BestFeedRequest extends s {

    final int start;

    BestFeedRequest(int method, String url, JSONObject requestBody, b_2<JSONObject> listener, a_2 errorListener, int start) {
        super(method, url, requestBody, listener, errorListener);
        this.start = start;
    }

    @Override
    public Map<String, String> j() throws com.a.a.a_2 {
        Map headers = new HashMap();
        headers.put("method", "get");
        headers.put("appKey", "YOUR_APP_KEY");
        // Sorted by best descending, then newest createTime; 20 per page, with start sent as text,
        // so 60 becomes "60".
        headers.put("order", "best desc,createTime desc");
        headers.put("size", "20");
        headers.put("start",start+"");
        return headers;
    }
}
