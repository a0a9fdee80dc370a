package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

/**
 * Logs the error message at warn level and does nothing else.
 */
final class SubmitErrorListener implements com.a.a.r.a_2 {

	@Override
	public void a(com.a.a.w error) {
		Logger.logWarn(error.getMessage());
	}
}
