/*
 * Logs a failed configuration request's message as a warning; no result event is posted, so no
 * subscriber hears of it.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class ConfigErrorListener implements ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logWarn(error.getMessage());
		
	}

}
