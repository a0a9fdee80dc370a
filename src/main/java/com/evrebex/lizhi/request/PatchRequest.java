package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sent with method code 1. The "method" header carries "patch", alongside the app key header.
 */
final class PatchRequest extends com.a.a.a.s {

    PatchRequest(int method, String url, JSONObject jsonRequest,
                        com.a.a.r.b_2 listener, com.a.a.r.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    public Map<String, String> j() throws com.a.a.a_2 {
        Map<String, String> headers = new HashMap<String,String>();
        headers.put("appKey", "YOUR_APP_KEY");
        headers.put("method", "patch");
        return headers;
    }

}
