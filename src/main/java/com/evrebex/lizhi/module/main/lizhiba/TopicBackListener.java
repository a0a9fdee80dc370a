/*
 * Finishes the region topic screen when its back view is clicked.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

class TopicBackListener implements View.OnClickListener {
  final TopicActivity activity;
  
  TopicBackListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
