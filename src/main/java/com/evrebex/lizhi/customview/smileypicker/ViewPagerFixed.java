/*
 * ViewPager whose touch handling catches IllegalArgumentException thrown by the superclass. When
 * one occurs, the stack trace is printed and false is returned, so the event counts as neither
 * consumed nor intercepted.
 */
package com.evrebex.lizhi.customview.smileypicker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(final Context context) {
        super(context);
    }

    public ViewPagerFixed(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        boolean result = false;
        try {
            // Only IllegalArgumentException is caught; any other exception still propagates.
            result = super.onTouchEvent(ev);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
