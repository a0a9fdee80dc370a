/*
 * Measures the screen, the status bar, the visible window frame and theme dimensions for a given
 * Activity, and works out the soft keyboard height from them. The keyboard height is the screen
 * height minus the status bar top minus the visible frame height. getAvailableHeight and
 * isKeyboardShown reuse that same difference. Each call to getKeyboardHeight stores its result in
 * the default shared preferences, so a later call can fall back to it while the keyboard is
 * hidden.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.evrebex.lizhi.LiZhiApplication;

public class DisplayUtils {
    /**
     * Returns the default display's height in pixels, read from its metrics.
     */
    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }
    
    /**
     * The top edge of the visible display frame is taken as the status bar height.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
    
    public static int getActionBarHeight(Activity activity) {
        int contentTop = activity.getWindow().findViewById(android.R.id.content).getTop();
        // Falls back to 48dp, converted to pixels, when the theme has no actionBarSize.
        return getThemeDimension(
                activity, android.R.attr.actionBarSize, DisplayUtils.dpToPx(48));
    }
    
    public static int getThemeDimension(Activity activity, int attr, int defaultDimension) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{attr});
        int dimension = ta.getDimensionPixelSize(0, defaultDimension);
        // The array must be recycled after obtainStyledAttributes. It holds exactly one attribute,
        // so index 0 reads it.
        ta.recycle();
        return dimension;
    }
    
    public static int dpToPx(int dp) {
        float density = LiZhiApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 48dp at density 3.0
        // gives 144px.
        return (int)(dp * density + 0.5);
    }
    
    public static int getVisibleFrameHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }
    
    public static int getAvailableHeight(Activity activity) {
        // Uses getKeyboardHeight, so the stored height is subtracted even while the keyboard is
        // hidden.
        return getScreenHeight(activity) - getStatusBarHeight(activity) - getKeyboardHeight(activity);
    }
    
    public static int getKeyboardHeight(Activity activity) {
        // E.g. screen 1920, status bar top 72 and visible frame 1000 give 848.
        int softKeyboardHeight = getScreenHeight(activity) - getStatusBarHeight(activity) - getVisibleFrameHeight(activity);
        
        // A zero difference means nothing covers the window, so the last stored height is used
        // instead, or 400 if none was stored.
        if (softKeyboardHeight == 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LiZhiApplication.getInstance());
            softKeyboardHeight = prefs.getInt("default_soft_keyboard_height", 400);
        }
        
        // commit writes synchronously on every call, even when the value was just read from the
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(LiZhiApplication.getInstance()).edit()
        .putInt("default_soft_keyboard_height", softKeyboardHeight).commit();
        
        return softKeyboardHeight;
    }
    
    public static boolean isKeyboardShown(Activity activity) {
        return getScreenHeight(activity) - getStatusBarHeight(activity) - getVisibleFrameHeight(activity) != 0;
    }
}
