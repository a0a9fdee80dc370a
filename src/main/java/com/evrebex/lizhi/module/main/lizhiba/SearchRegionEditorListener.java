/*
 * Runs the activity's search when the keyboard's search action fires. It returns true only for
 * that action, so every other editor action keeps its default handling.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchRegionEditorListener implements TextView.OnEditorActionListener {

  final SearchRegionActivity activity;
  
  SearchRegionEditorListener(SearchRegionActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
    boolean handled = false;
    if (EditorInfo.IME_ACTION_SEARCH == actionId) {
      activity.search();
      handled = true;
    }
    return handled;
  }
}
