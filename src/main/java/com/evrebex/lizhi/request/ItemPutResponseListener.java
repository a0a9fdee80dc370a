/*
 * Holds the posted topic comment and a context, logs the response and passes both to ItemPutTask
 * on a new thread so the local save runs off the callback thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

final class ItemPutResponseListener implements Listener<JSONObject> {
	/**
	 * The same object passed to updateTopicComment; ItemPutTask sets the server id on it before
	 * saving.
	 */
	final CommentInfo comment;
	final Context context;
	
	ItemPutResponseListener(CommentInfo comment, Context context) {
		this.comment = comment;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		Thread thread = new Thread(new ItemPutTask(this, response));
		thread.start();
	}
}
