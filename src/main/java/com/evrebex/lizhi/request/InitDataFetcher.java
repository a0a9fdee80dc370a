/*
 * Starts the school data download. It sends a GET with the appKey header to Constants.SCHOOL_URL;
 * the reply is imported on a background thread by ResponseSaveTask, and failures are only logged.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

public class InitDataFetcher {
	public static void fetchInitData(Context context) {
		Logger.logWarn("url=" + Constants.SCHOOL_URL);
		AppKeyUrlRequest request = new AppKeyUrlRequest(Request.Method.GET, Constants.SCHOOL_URL, null,
				new ContextResponseListener(context), new NetErrorLogger());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}
}
