package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * A failed load is only logged and leaves no record saved.
 */
final class ArrayErrorListener implements r.a_2 {

	@Override
	public void a(w error) {
		Logger.logWarn(error.getMessage());
	}
	
}
