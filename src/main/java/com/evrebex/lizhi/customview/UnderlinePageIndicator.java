package com.evrebex.lizhi.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The library's underline indicator with a horizontal padding inside each page's slot, so the
 * underline sits under a tab's title instead of spanning the whole slot. The screens set fades
 * off, so the line is drawn at full opacity.
 */
public class UnderlinePageIndicator extends com.viewpagerindicator.UnderlinePageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int itemHorizontalPadding;
    private float position;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemHorizontalPadding(int padding) {
        itemHorizontalPadding = padding;
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        this.viewPager = viewPager;
        position = viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        position = item;
    }

    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {
        super.onPageScrolled(page, offset, offsetPixels);
        position = page + offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) viewPager.getAdapter().getCount();
        float left = getPaddingLeft() + slot * position + itemHorizontalPadding;
        paint.setColor(getSelectedColor());
        canvas.drawRect(left, getPaddingTop(), left + slot - 2 * itemHorizontalPadding,
                getHeight() - getPaddingBottom(), paint);
    }
}
