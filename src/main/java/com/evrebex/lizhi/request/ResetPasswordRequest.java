package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.a.a.a.s;
import com.a.a.r.a_2;
import com.a.a.r.b_2;

final class ResetPasswordRequest extends s {
    ResetPasswordRequest(int method, String url, JSONObject requestBody, b_2<JSONObject> listener, a_2 errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> j() throws com.a.a.a_2 {
        // Only an "action" entry; unlike the other requests here, no appKey is added.
        Map headers = new HashMap();
        headers.put("action", "resetpassword");
        return headers;
    }
}
