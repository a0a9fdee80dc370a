/*
 * Logs a failed article comment patch and posts a status-0, index-0 result on the main thread.
 */
package com.evrebex.lizhi.request;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class PatchArticleErrorListener implements ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logWarn(error.getMessage());
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(0, 0));
	}

}
