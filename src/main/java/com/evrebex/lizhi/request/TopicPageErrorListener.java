/*
 * Turns any failed topic comment page load into a status-0 result event for the same page start
 * index.
 */
package com.evrebex.lizhi.request;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class TopicPageErrorListener implements ErrorListener {
	final int start;
	
	TopicPageErrorListener(int start) {
		this.start = start;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Posting through a main-looper handler makes the event fire on the main thread, as it
		// does on success.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(0, start));
	}
}
