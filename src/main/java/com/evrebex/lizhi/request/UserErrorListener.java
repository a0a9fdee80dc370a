/*
 * On a failed user topic list request, this reports status 0 with kind 1 on the main thread for
 * the stored requestId.
 */
package com.evrebex.lizhi.request;

final class UserErrorListener implements com.android.volley.Response.ErrorListener {
	final int requestId;

	UserErrorListener(int requestId) {
		this.requestId = requestId;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		MainThreadNotifier.notifyOnMain(0, requestId, 1);
	}
}
