/*
 * Writes messages to the Android log at debug, warning or error level, all under one tag.
 */
package com.evrebex.lizhi.util;

import android.util.Log;

/**
 * Debug logging under the tag "LiZhi".
 */
public class Logger {

    private static final String TAG = "LiZhi";

    public static void log(String message) {
        // valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWarn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
