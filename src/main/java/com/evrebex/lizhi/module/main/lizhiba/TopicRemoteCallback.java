/*
 * Opens the picture gallery at the tapped image index over the post's image URLs. It uses the
 * topic screen's fragment manager and the "remote" argument.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.util.ViewUtils;

class TopicRemoteCallback implements PostAdapter.PictureClickListener {
  
  final TopicActivity activity;
  
  TopicRemoteCallback(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPictureClick(int index, String[] urls) {
    ViewUtils.showGallery(activity.getSupportFragmentManager(), index, urls, "remote");
  }
}
