/*
 * Logs a failed request's message as an error; it posts no result event.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class ChannelListErrorListener implements ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logError(error.getMessage());
		
	}
}
