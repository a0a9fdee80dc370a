package com.evrebex.lizhi.request;

import com.a.a.r;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * Only logs the report response; nothing local changes.
 */
final class CommentResponseListener implements r.b_2<JSONObject> {

	@Override
	public void a(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}

}
