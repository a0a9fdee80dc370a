/*
 * Success callback for praise removals from ArticleActions.remove; it logs the response and
 * changes nothing.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class TopicResponseListener implements Response.Listener<JSONObject> {

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
