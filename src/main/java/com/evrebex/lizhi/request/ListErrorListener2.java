package com.evrebex.lizhi.request;

import com.a.a.r;
import com.a.a.w;
import com.evrebex.lizhi.util.Logger;

/**
 * A failed praise submit is only logged; the praise saved locally beforehand stays.
 */
final class ListErrorListener2 implements r.a_2 {

	@Override
	public void a(w error) {
		Logger.logWarn(error.getMessage());
	}
	
}
