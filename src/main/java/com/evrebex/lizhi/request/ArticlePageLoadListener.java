/*
 * Logs an article comment page response, then hands it to ArticlePageLoadTask on a new thread
 * together with this listener's context, id and start.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ArticlePageLoadListener implements Listener<JSONObject> {
	final Context context;
	final String id;
	final int start;
	
	ArticlePageLoadListener(Context context, String id, int start) {
		this.context = context;
		this.id = id;
		this.start = start;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		// Each response gets its own thread, so the import runs off the callback thread; the task
		// reads context, id and start back through this listener.
		Thread thread = new Thread(new ArticlePageLoadTask(this, response));
		thread.start();
	}
}
