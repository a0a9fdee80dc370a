/*
 * Consumes every touch on the region page root by returning true, so that root's own touch
 * handling never runs.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.MotionEvent;
import android.view.View;

class TabTouchBlocker implements View.OnTouchListener {

    final LiZhiBaFragment fragment;

    TabTouchBlocker(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
