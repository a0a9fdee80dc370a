/*
 * Keeps the activity's tabs in step with its pager: page 0 checks postTab and any other page
 * checks profileTab. Only onPageSelected acts; the two scroll callbacks are left empty.
 */
package com.evrebex.lizhi.module.main.personal;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final OthersInfoActivity activity;

    TabPageChangeListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // not used
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // not used
    }

    @Override
    public void onPageSelected(int pos) {
        if (pos == 0) {
            activity.postTab.setChecked(true);
        } else {
            activity.profileTab.setChecked(true);
        }
    }
}
