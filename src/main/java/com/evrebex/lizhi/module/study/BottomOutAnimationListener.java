package com.evrebex.lizhi.module.study;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the view GONE once the slide-out ends, so afterward it takes no layout space and gets no
 * touches.
 */
class BottomOutAnimationListener implements Animation.AnimationListener {

    final StudyActivity activity;
    final View view;

    BottomOutAnimationListener(StudyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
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
