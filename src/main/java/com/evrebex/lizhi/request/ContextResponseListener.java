/*
 * Success callback for the school data request: it logs the reply and starts a new thread that
 * runs ResponseSaveTask, so the SchoolManager import runs off the delivering thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ContextResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final Context context;

	ContextResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		new Thread(new ResponseSaveTask(this, response)).start();
	}
}
