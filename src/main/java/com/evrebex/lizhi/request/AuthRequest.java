package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same as RegisterRequest except for the "authentication" action header. Login requests use it.
 */
final class AuthRequest extends com.a.a.a.s {

    AuthRequest(int method, String url, JSONObject jsonRequest,
                       com.a.a.r.b_2 listener, com.a.a.r.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    public Map<String, String> j() throws com.a.a.a_2 {
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("action", "authentication");
        return headers;
    }

    @Override
    public com.a.a.t v() {
        return new com.a.a.e(5000, 1, 1f);
    }
}
