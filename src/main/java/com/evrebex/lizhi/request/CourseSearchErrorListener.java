/*
 * On a failed course search, this logs the error and posts a CourseSearchResult with null courses
 * and status 0, the same event a failed parse produces.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class CourseSearchErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Logger.logWarn(error.getMessage());
		EventBus.getDefault().post(new CourseSearchResult(null, 0));
	}
}
