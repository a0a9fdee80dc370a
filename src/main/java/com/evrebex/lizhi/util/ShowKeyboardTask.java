/*
 * Asks the input method manager to show the soft keyboard for the given view.
 * ViewUtils.showKeyboard posts it to the view's queue, so it runs on the UI thread after the view
 * has requested focus.
 */
package com.evrebex.lizhi.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrebex.lizhi.LiZhiApplication;

final class ShowKeyboardTask implements Runnable {
    final View view;

    ShowKeyboardTask(View v){
        this.view = v;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) LiZhiApplication.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.view, 0);
    }
}
