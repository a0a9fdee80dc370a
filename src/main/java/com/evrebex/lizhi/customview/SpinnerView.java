/*
 * Draws a quarter-circle arc whose start angle follows progress. The handler loop is started from
 * the constructor, so spinning begins before the view is ever shown.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning arc; SpinHandler advances progress (degrees) by spinSpeed every delayMillis while
 * isSpinning is set.
 */
public class SpinnerView extends View {
    boolean isSpinning = true;
    int progress = 0;
    int spinSpeed = 10;
    int delayMillis = 20;
    SpinHandler spinHandler = new SpinHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFF4CAF50);
        // The first empty message starts the SpinHandler loop.
        spinHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 3 px, half the 6 px stroke, so the arc's outer edge touches the view's bounds.
        bounds.set(3, 3, getWidth() - 3, getHeight() - 3);
        // Angle 0 points to three o'clock, so subtracting 90 starts at the top. At progress 0 the
        // arc runs from twelve to three o'clock.
        canvas.drawArc(bounds, progress - 90, 90, false, paint);
    }
}
