/*
 * Logs an account comment response, then hands it to DetailLoadTask on a new thread with the
 * context, account id and start index it was built with.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class DetailLoadListener implements Listener<JSONObject> {
	final Context context;
	final String id;
	final int start;
	
	DetailLoadListener(Context context, String id, int start) {
		this.context = context;
		this.id = id;
		this.start = start;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		// A new thread per response keeps the database import off the callback thread; the task
		// reads its inputs back through this listener.
		Thread thread = new Thread(new DetailLoadTask(this, response));
		thread.start();
	}
}
