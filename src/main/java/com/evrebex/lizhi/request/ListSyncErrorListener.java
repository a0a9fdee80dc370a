/*
 * On a Volley error, it logs the message and posts DetailLoader(404, 1), the same event
 * ListSyncResponseListener posts when a reply lacks a list.
 */
package com.evrebex.lizhi.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class ListSyncErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.logWarn(error.getMessage());
		EventBus.getDefault().post(new DetailLoader(404, 1));
	}
}
