/*
 * Success callback for a user's topic list: it logs the reply and hands it to UserSaveTask on a
 * new thread, together with the author key and requestId.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class UserResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final Context context;
	/**
	 * Author key passed on to parseTopicList along with the USER source.
	 */
	final String key;
	final int requestId;

	UserResponseListener(Context context, String key, int requestId) {
		this.context = context;
		this.key = key;
		this.requestId = requestId;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		new Thread(new UserSaveTask(this, response)).start();
	}
}
