/*
 * Closes the region search screen when its back view is clicked, returning to the previous screen.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

class SearchRegionBackListener implements View.OnClickListener {

  final SearchRegionActivity activity;
  
  SearchRegionBackListener(SearchRegionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
