package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class HotTrendsErrorListener implements com.a.a.r.a_2 {

	@Override
	public void a(com.a.a.w error) {
		Logger.logWarn(error.getMessage());
		// Posts the course-search failure event, with status 0 and a null list.
		EventBus.getDefault().post(new CourseSearchResult(null, 0));
	}
}
