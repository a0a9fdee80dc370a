/*
 * Error callback that ignores failures entirely; ScreenSizeReporter uses it.
 */
package com.evrebex.lizhi.request;

final class NoopErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {

	}
}
