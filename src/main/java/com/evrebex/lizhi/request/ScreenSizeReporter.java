/*
 * Sends the default display's width and height to the server and stores the splash data it
 * returns. The size goes into the URL path with the appKey header attached. SplashSaveTask handles
 * the reply, and errors are ignored.
 */
package com.evrebex.lizhi.request;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

public class ScreenSizeReporter {
	public static void reportScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = wm.getDefaultDisplay();
		int width = defaultDisplay.getWidth();
		int height = defaultDisplay.getHeight();
		// Width and height become path segments; for example, 1080 by 1920 gives SPLASH_URL
		// followed by 1080/1920.
		String url = Constants.SPLASH_URL + width + "/" + height;
		Logger.logWarn("url=" + url);
		ScreenSizeRequest request = new ScreenSizeRequest(Request.Method.GET, url, null, new SplashResponseListener(
				context), new NoopErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}
}
