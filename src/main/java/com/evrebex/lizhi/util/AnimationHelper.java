/*
 * Plays a one-second pulse on a view: it grows from half size to 1.8 times its size, then shrinks
 * back. Both scales are centred on the view's own midpoint.
 */
package com.evrebex.lizhi.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimationHelper {
    private static final int DURATION_MS = 1000;

    public static void pulse(View view) {
        AnimationSet as = new AnimationSet(false);

        Animation pulseIn = new ScaleAnimation(0.5f, 1.8f, 0.5f, 1.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseIn.setDuration(DURATION_MS / 2);

        Animation pulseOut = new ScaleAnimation(1.8f, 0.5f, 1.8f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseOut.setDuration(DURATION_MS / 2);
        // Starting at 500 ms makes the shrink begin exactly when the grow ends, so the whole set
        // lasts 1000 ms.
        pulseOut.setStartOffset(DURATION_MS / 2);

        as.addAnimation(pulseIn);
        as.addAnimation(pulseOut);

        view.startAnimation(as);
    }
}
