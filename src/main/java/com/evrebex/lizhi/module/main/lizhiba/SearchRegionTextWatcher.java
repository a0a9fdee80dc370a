package com.evrebex.lizhi.module.main.lizhiba;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the region list as the search text changes; cleared text puts the full list back.
 */
class SearchRegionTextWatcher implements TextWatcher {
  final SearchRegionActivity activity;

  SearchRegionTextWatcher(SearchRegionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (s.length() == 0) {
      activity.reloadRegions();
    } else {
      activity.search();
    }
  }
}
