/*
 * Returning true marks every touch event as handled, so the view's own touch and click handling
 * never receives it.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {

    final PersonalFragment fragment;

    TouchConsumeListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    // consumes every touch on the view
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
