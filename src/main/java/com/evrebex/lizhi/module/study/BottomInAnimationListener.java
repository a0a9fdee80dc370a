package com.evrebex.lizhi.module.study;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the view VISIBLE as the slide-in starts. Otherwise a GONE view would never show the
 * animation.
 */
class BottomInAnimationListener implements Animation.AnimationListener {

    final StudyActivity activity;
    final View view;

    BottomInAnimationListener(StudyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    /**
     * <p>Notifies the repetition of the animation.</p>
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
