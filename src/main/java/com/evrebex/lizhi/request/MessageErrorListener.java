package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the failure without posting an event, so no listener is told.
 */
final class MessageErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logWarn(error.getMessage());
	}

}
