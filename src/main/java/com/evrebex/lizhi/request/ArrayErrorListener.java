/*
 * Error callback for JSON-array requests that only logs the Volley message; no event is posted and
 * no state changes.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class ArrayErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logWarn(error.getMessage());
	}
	
}
