package com.evrebex.lizhi.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager over a fixed list of prebuilt page views. Each page is its own key object.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> pages;

    public ViewPagerAdapter(ArrayList<View> pages){
        this.pages = pages;
    }
    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    /**
     * Return true if the given page view is the given object.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    /**
     * Create the page for the given position by adding its view to the container.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns the view of the new page.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position),0);
        // The pages list must not be reordered while the pager is showing it. destroyItem removes
        // views by position from this same list.
        return pages.get(position);
    }

    /**
     * Remove the page for the given position from its container.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(pages.get(position));
    }
}
