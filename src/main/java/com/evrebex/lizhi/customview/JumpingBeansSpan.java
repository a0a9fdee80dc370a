/*
 * Makes a span of text bob up and down. It is a SuperscriptSpan whose baseline shift is driven by
 * a looping ValueAnimator, started lazily the first time the text is measured or drawn. Each
 * animation frame stores the new shift and invalidates the TextView, which is held weakly. If the
 * view has been collected the animation is released, and while the view is detached the animation
 * is rewound and restarted.
 */
package com.evrebex.lizhi.customview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.lang.ref.WeakReference;

final class JumpingBeansSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {
    private WeakReference<TextView> textViewRef;
    private ValueAnimator animator;

    private int duration;
    private int repeatCount;
    private float amplitude;
    private int baselineShift;

    public JumpingBeansSpan(TextView textView, int repeatCount, int duration, int steps, float amplitude) {
        this.textViewRef = new WeakReference<>(textView);
        this.duration = duration * steps;
        this.repeatCount = repeatCount;
        this.amplitude = amplitude;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        updateShift(tp);

        tp.baselineShift = baselineShift;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        updateShift(tp);

        tp.baselineShift = baselineShift;
    }

    private void updateShift(TextPaint textPaint) {
        if (animator == null) {
            // ascent() is negative, and the int cast happens before dividing, so an ascent of
            // -30.6 gives -30 / 2 = -15, a shift that raises the glyphs.
            baselineShift = (int) textPaint.ascent() / 2;

            // The animator goes 0 → shift → 0, so the text rises and falls back. Both measure and
            // draw call this, and the null check lets only the first call create it.
            animator = ValueAnimator.ofInt(0, baselineShift, 0);
            animator.setDuration(repeatCount).setStartDelay((long) duration);
            animator.setInterpolator(new CosineInterpolator(amplitude));

            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);

            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView textView = textViewRef.get();
        if (textView == null) {
            release();
        } else if (isViewAttached(textView)) {
            baselineShift = (Integer) animation.getAnimatedValue();
            textView.invalidate();
        } else {
            // Rewinds to time zero and restarts, keeping the loop running without invalidating a
            // detached view.
            animation.setCurrentPlayTime(0L);
            animation.start();
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private boolean isViewAttached(View view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? view.isAttachedToWindow() : view.getParent() != null;
    }

    void release() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        if(textViewRef.get() != null) {
            textViewRef.clear();
        }
    }

    private class CosineInterpolator implements Interpolator {
        private float amplitude;

        public CosineInterpolator(float amplitude) {
            this.amplitude = Math.abs(amplitude);
        }

        public float getInterpolation(float inputRatio) {
            // Rises from 0 to 1 along half a cosine over the first amplitude fraction of the
            // cycle, then holds at 1. With amplitude 0.5, input 0.25 gives x = 1.5, and
            // cos(1.5π)/2 + 0.5 = 0.5.
            return inputRatio <= amplitude ? coeffFun(1 + inputRatio / amplitude) : 1.0f;
        }

        private float coeffFun(float x) {
            return (float) (Math.cos(x * Math.PI) / 2.0f) + 0.5f;
        }
    }
}
