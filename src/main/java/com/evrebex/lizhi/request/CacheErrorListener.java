package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the failure; praises already cached are left unchanged.
 */
final class CacheErrorListener implements r.a_2 {

	@Override
	public void a(w error) {
		Logger.logWarn(error.getMessage());
	}
	
}
