/*
 * Error callback for the praise post in ArticleActions.submit; it logs the message, and the praise
 * saved locally beforehand stays.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class PraiseSubmitErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logWarn(error.getMessage());
	}
	
}
