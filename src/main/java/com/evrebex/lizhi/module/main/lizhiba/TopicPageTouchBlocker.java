/*
 * Consumes every touch on the hot-topic page root by returning true, so that root's own touch
 * handling never runs.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.MotionEvent;
import android.view.View;

class TopicPageTouchBlocker implements View.OnTouchListener {

    final LiZhiBaFragment fragment;

    TopicPageTouchBlocker(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
