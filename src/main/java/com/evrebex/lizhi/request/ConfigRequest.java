/*
 * A JSON request for the configuration fetch. It adds only the app key as an HTTP header, building
 * a fresh map on each getHeaders call. The GET method and the URL come from ConfigLoader.
 */
package com.evrebex.lizhi.request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class ConfigRequest extends JsonObjectRequest {

    ConfigRequest(int method, String url, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonObject, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map params = new HashMap();
        params.put("appKey", "YOUR_APP_KEY");
        return params;
    }
}
