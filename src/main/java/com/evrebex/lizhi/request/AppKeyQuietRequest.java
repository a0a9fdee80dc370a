package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.a.a.a.s;
import com.a.a.r.a_2;
import com.a.a.r.b_2;

final class AppKeyQuietRequest extends s {
    AppKeyQuietRequest(int method, String url, JSONObject requestBody, b_2<JSONObject> listener, a_2 errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> j() throws com.a.a.a_2 {
        // Only appKey goes in the map; no method name, order or paging entries are added.
        Map headers = new HashMap();
        headers.put("appKey", "YOUR_APP_KEY");
        return headers;
    }
}
