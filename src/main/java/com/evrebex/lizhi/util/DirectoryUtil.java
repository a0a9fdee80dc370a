package com.evrebex.lizhi.util;

import java.io.File;

public class DirectoryUtil {

    /** Makes sure the app's folder on the SD card exists. */
    public static void prepare(File dir) {
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.logWarn("cannot create " + dir);
        }
    }
}
