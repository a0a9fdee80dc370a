/*
 * Volley error callback that only writes the failure message to the warning log, with no event or
 * retry.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

final class AnswerSyncErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Logger.logWarn(error.getMessage());
	}
}
