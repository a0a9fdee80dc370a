package com.evrebex.lizhi.request;

import com.a.a.a.s;
import com.a.a.a_2;
import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same paging fields as PageRequest: 20 items from the given offset, sent as strings.
 */
final class CategoryRequest extends s {
    final int start;

    CategoryRequest(int method, String url, JSONObject jsonObject, r.b_2<JSONObject> listener, r.a_2 errorListener, int offset) {
        super(method, url, jsonObject, listener, errorListener);
        this.start = offset;
    }

    @Override
    public Map<String, String> j() throws a_2 {
        Map params = new HashMap();
        params.put("method", "get");
        params.put("appKey", "YOUR_APP_KEY");
        params.put("size", "20");
        params.put("start", "" + this.start);
        return params;
    }
}
