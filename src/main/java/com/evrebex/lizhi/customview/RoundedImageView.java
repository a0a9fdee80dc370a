/*
 * Clips the normal image drawing to the largest circle centred in the view, then strokes a border
 * ring over it when the border width is above zero.
 */
package com.evrebex.lizhi.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn inside a circle, with an optional border ring.
 */
public class RoundedImageView extends ImageView {
    /**
     * Reused on every draw and reset first, so each frame builds a single circle for the current
     * size.
     */
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side, so a 100x60 view gets a radius of 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        float border = borderPaint.getStrokeWidth();
        if (border > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            // A stroke is centred on its path, so the radius is pulled in by half the width. With
            // radius 30 and width 4, the ring spans 26 to 30 and stays inside the clipped circle.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - border / 2, borderPaint);
        }
    }
}
