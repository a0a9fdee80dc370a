package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * Logs the report failure; the local report saved earlier stays.
 */
final class CommentErrorListener2 implements r.a_2 {

	@Override
	public void a(w error) {
		Logger.logWarn(error.getMessage());
	}

}
