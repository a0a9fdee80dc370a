/*
 * Receives the praise list fetched by ArticleActions.refresh and starts a new thread running
 * CacheWriteTask, so the import runs off the Volley delivery thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class CacheWriteResponseListener implements Response.Listener<JSONObject> {
	final Context context;

	CacheWriteResponseListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		new Thread(new CacheWriteTask(this, response)).start();
	}
}
