/*
 * Reports a failed topic comment patch as a status-0, index-0 result on the main thread, without
 * logging the error.
 */
package com.evrebex.lizhi.request;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class FailurePatchListener implements ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(0, 0));
	}

}
