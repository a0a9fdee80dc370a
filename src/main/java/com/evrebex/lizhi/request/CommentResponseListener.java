/*
 * Success callback for report posts from ArticleActions.submitComment; it logs the response and
 * changes nothing.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class CommentResponseListener implements Response.Listener<JSONObject> {

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}

}
