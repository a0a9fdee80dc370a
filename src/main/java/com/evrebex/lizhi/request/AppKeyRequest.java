package com.evrebex.lizhi.request;

import java.util.HashMap;
import java.util.Map;

final class AppKeyRequest extends com.a.a.a.r {
	AppKeyRequest(String url, com.a.a.r.b_2 listener, com.a.a.r.a_2 errorListener) {
		super(url, listener, errorListener);
	}

	/**
	 * Each call returns a new map that holds only the appKey entry.
	 */
	@Override
	public Map<String, String> j() throws com.a.a.a_2 {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appKey", "YOUR_APP_KEY");
		return params;
	}
}
