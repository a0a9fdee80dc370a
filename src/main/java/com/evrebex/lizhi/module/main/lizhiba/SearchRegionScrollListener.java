/*
 * Hides the search box's soft keyboard whenever the result list's scroll state changes, such as
 * when the user starts dragging. Scroll position updates are ignored.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.AbsListView;

import com.evrebex.lizhi.util.ViewUtils;

class SearchRegionScrollListener implements AbsListView.OnScrollListener {

  final SearchRegionActivity activity;
  
  SearchRegionScrollListener(SearchRegionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visible, int total) {
    //Do nothing
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    ViewUtils.hideKeyboard(activity.searchEditText);
  }
}
