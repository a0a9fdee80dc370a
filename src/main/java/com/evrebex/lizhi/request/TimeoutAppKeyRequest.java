package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.a.a.a.s;
import com.a.a.e;
import com.a.a.r.a_2;
import com.a.a.r.b_2;
import com.a.a.t;

/**
 * Holds the same appKey-only map as its siblings; the override below is the only difference.
 */
final class TimeoutAppKeyRequest extends s {

    TimeoutAppKeyRequest(int method, String url, JSONObject requestBody, b_2<JSONObject> listener, a_2 errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> j() throws com.a.a.a_2 {
        Map headers = new HashMap();
        headers.put("appKey", "YOUR_APP_KEY");
        return headers;
    }

    // 5 s timeout, one retry, backoff multiplier 1
    @Override
    public t v() {
        return new e(5_000,1,1);
    }

}
