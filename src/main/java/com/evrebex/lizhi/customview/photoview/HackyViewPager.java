package com.evrebex.lizhi.customview.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.evrebex.lizhi.customview.smileypicker.ViewPagerFixed;

/**
 * The gallery's pager: a ViewPager that survives the multi-touch errors of pinch zooming.
 */
public class HackyViewPager extends ViewPagerFixed {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
