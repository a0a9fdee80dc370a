package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Account request marked with action "register" in its headers. It uses the same retry settings as
 * AuthRequest.
 */
final class RegisterRequest extends com.a.a.a.s {

    RegisterRequest(int method, String url, JSONObject jsonRequest,
                           com.a.a.r.b_2 listener, com.a.a.r.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> j() throws com.a.a.a_2 {
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("action", "register");
        return headers;
    }

    @Override
    public com.a.a.t v() {
        return new com.a.a.e(5000, 1, 1f);
    }
}
