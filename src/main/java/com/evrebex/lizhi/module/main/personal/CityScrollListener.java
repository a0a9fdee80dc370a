/*
 * Hides the soft keyboard of the city search field each time the list's scroll state changes, both
 * when scrolling starts and when it stops; per-frame scroll callbacks do nothing.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.AbsListView;

import com.evrebex.lizhi.util.ViewUtils;

class CityScrollListener implements AbsListView.OnScrollListener {

    final EditCityActivity activity;

    CityScrollListener(EditCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        ViewUtils.hideKeyboard(this.activity.searchEdit);
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
