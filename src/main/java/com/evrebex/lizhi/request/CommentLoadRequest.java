package com.evrebex.lizhi.request;

import com.a.a.a.s;
import com.a.a.a_2;
import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same two entries as the page requests, without paging fields.
 */
final class CommentLoadRequest extends s {

    CommentLoadRequest(int method, String url, JSONObject jsonObject, r.b_2<JSONObject> listener, r.a_2 errorListener) {
        super(method, url, jsonObject, listener, errorListener);
    }

    @Override
    public Map<String, String> j() throws a_2 {
        Map params = new HashMap();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("method", "get");
        return params;
    }
}
