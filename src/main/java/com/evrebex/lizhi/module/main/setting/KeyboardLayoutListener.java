/*
 * Tracks whether the soft keyboard is open for TalkingActivity by comparing the window's root
 * height with the observed view's height on every layout pass, and jumps the message list to its
 * end when the keyboard appears.
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View rootView;
    final TalkingActivity activity;

    KeyboardLayoutListener(TalkingActivity activity, View rootview) {
        this.activity = activity;
        rootView = rootview;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = rootView.getRootView().getHeight()
                - rootView.getHeight();

        // A large height difference means the soft keyboard is shown
        if (heightDiff > 100) {
            // This runs only on the change from hidden to shown. For example, a 1920 px root and a
            // 1100 px view give 820, so layouts that repeat while the keyboard stays open don't
            // keep resetting the position.
            if (!activity.active) {
                activity.messageList.setSelection(activity.messages.size());
            }
            activity.active = true;
        } else {
            if (activity.active) {
                activity.active = false;
            }
        }

    }

}
