package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update SDK (no registry serves it): only the members the app calls.
 * There is no update server, so every check answers "no update" (status 1) to the listener,
 * on the main looper as the real check answers later, and never offers a download.
 */
public class UmengUpdateAgent {

    /** Status handed to the listener when the installed version is the newest. */
    static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;
    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;
    private static boolean deltaUpdate;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** The quiet check at start: answers "no update". */
    public static void update(Context context) {
        check();
    }

    /** The check the user asks for: answers "no update". */
    public static void forceUpdate(Context context) {
        check();
    }

    private static void check() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }
}
