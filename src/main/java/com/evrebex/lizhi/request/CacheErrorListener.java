/*
 * Error callback for the praise fetch in ArticleActions.refresh; it logs the Volley message and
 * changes no state.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

final class CacheErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logWarn(error.getMessage());
	}
	
}
