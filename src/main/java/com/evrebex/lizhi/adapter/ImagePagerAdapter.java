/*
 * Serves a fixed list of prepared Views as ViewPager pages, adding and removing the same View
 * objects instead of creating new ones. Each page gets a PageClickListener when it is
 * instantiated. On click, that listener posts an ImagePagerAdapter built with the int constructor,
 * which carries only the clicked position.
 */
package com.evrebex.lizhi.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    private int position;

    public ImagePagerAdapter(ArrayList<View> views) {
        super();
        this.views = views;
    }

    /**
     * This form leaves views null, so getCount returns 0; the object only carries a position, read
     * back through getPosition.
     */
    public ImagePagerAdapter(int position) {
        super();
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        } else {
            return 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        views.get(position).setOnClickListener(new PageClickListener(this, position));
        // The page is inserted at child index 0. The same View is returned as the page key, so
        // isViewFromObject matches it by identity.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }
}
