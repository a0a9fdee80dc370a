package com.evrebex.lizhi.module.main.personal;

import android.view.MotionEvent;
import android.view.View;

// when the login prompt page is enabled, user is not allowed to use any other components in the page.
class ConsumeTouchListener implements View.OnTouchListener {

    final LoginPromptFragment fragment;

    ConsumeTouchListener(LoginPromptFragment loginPromptFragment) {
        this.fragment = loginPromptFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event on the root, so touches stop here instead of
        // reaching views underneath.
        return true;
    }
}
