/*
 * A JSON request for loading comment history. Each getHeaders call adds two HTTP headers, the app
 * key and method "get". The JSON body and the POST method come from CommentSender.loadComments.
 */
package com.evrebex.lizhi.request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class CommentLoadRequest extends JsonObjectRequest {

    CommentLoadRequest(int method, String url, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonObject, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map params = new HashMap();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("method", "get");
        return params;
    }
}
