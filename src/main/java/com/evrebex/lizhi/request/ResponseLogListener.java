/*
 * Success callback for praise posts from ArticleActions.submit; it logs the response body and
 * changes nothing.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ResponseLogListener implements Response.Listener<JSONObject> {
	
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
