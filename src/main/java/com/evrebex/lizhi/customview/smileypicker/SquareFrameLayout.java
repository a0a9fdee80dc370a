/*
 * Frame layout that forces itself and its children into a square whose side is the width it is
 * measured at.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(final Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // E.g. an exact width spec of 300 with a height of 500 yields a 300 by 300 square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        final int size = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

        // Both specs become EXACTLY the measured width, so the measured height is discarded.
        super.onMeasure(size, size);
    }

}
