package com.evrebex.lizhi.request;

import com.a.a.r;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * Logs the removal response; the local praise was already deleted.
 */
final class TopicResponseListener implements r.b_2<JSONObject> {

	@Override
	public void a(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
	}
}
