/*
 * On a failed hot-trend load, this logs the error and posts a CourseSearchResult of null with
 * status 0, the same failure event a course search posts.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class HotTrendsErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Logger.logWarn(error.getMessage());
		EventBus.getDefault().post(new CourseSearchResult(null, 0));
	}
}
