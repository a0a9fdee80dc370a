package com.evrebex.lizhi.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener when the soft keyboard shows or hides, from the height the root view loses
 * (more than 100 px means the keyboard is shown).
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean active);
    }

    final Activity activity;
    final View rootView;
    private KeyboardStateListener listener;
    private boolean active;

    public KeyboardWatcher(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardStateListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        boolean shown = heightDiff > 100;
        if (shown != active) {
            active = shown;
            if (listener != null) {
                listener.onKeyboardStateChanged(shown);
            }
        }
    }
}
