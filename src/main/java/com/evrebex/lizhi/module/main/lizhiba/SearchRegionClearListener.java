/*
 * Empties the search box and opens the soft keyboard on it again, so a new query can be typed at
 * once.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

import com.evrebex.lizhi.util.ViewUtils;

class SearchRegionClearListener implements View.OnClickListener {

  final SearchRegionActivity activity;
  
  SearchRegionClearListener(SearchRegionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.searchEditText.getText().clear();
    ViewUtils.showKeyboard(activity.searchEditText);
  }
}
