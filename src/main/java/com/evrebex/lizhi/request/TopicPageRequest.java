package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Topic comment page request whose paging parameters travel as headers rather than in the JSON
 * body.
 */
final class TopicPageRequest extends JsonObjectRequest {
	/**
	 * Page start index, kept here so getHeaders can send it.
	 */
	final int start;
	
	TopicPageRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener, int start) {
		super(method, url, jsonRequest, listener, errorListener);
		this.start = start;
	}
	
	/**
	 * Builds a new map on each call: the appKey, 20 items per page, newest first by createTime,
	 * and the start offset as text (start 20 becomes "20"). It also sends a method header of get,
	 * although fetchTopicComments sends this request as POST.
	 */
	@Override public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("size", "20");
		map.put("order", "createTime desc");
		map.put("start", "" + start);
		map.put("method", "get");
		return map;
	}
}
