/*
 * Consumes every touch on the my-posts page root by returning true, so that root's own touch
 * handling never runs.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.MotionEvent;
import android.view.View;

class MyPostsPageTouchBlocker implements View.OnTouchListener {

    final LiZhiBaFragment fragment;

    MyPostsPageTouchBlocker(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
