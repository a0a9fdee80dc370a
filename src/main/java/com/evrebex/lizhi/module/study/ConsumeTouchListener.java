/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never receives it.
 */
package com.evrebex.lizhi.module.study;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final QuestionResultActivity activity;

    ConsumeTouchListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
