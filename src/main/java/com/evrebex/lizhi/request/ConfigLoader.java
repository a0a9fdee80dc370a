/*
 * Starts the configuration fetch as a GET with no body to the major URL. ConfigListener handles
 * success, and MajorListErrorListener, which only logs, handles failure. No event reports the
 * outcome.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

public class ConfigLoader {

    public static void loadConfig(final Context context) {
        Logger.logWarn("url=" + Constants.MAJOR_URL);
        ConfigRequest req = new ConfigRequest(
                Request.Method.GET, Constants.MAJOR_URL, null,
                new ConfigListener(context),
                new MajorListErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }
}
