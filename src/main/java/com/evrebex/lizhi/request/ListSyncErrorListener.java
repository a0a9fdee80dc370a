package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

/**
 * Network failures post the same 404 event as an unusable response, so subscribers always get an
 * answer.
 */
final class ListSyncErrorListener implements r.a_2 {

	@Override
	public void a(w error) {
		Logger.logWarn(error.getMessage());
		EventBus.getDefault().post(new DetailLoader(404, 1));
	}
}
