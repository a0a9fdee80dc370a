package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the error message only; no event is posted on failure.
 */
final class LogErrorListener3 implements r.a_2 {

	@Override
	public void a(w error) {
		Logger.logWarn(error.getMessage());
	}

}
