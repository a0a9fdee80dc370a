package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.TopicAdapter2;
import com.evrebex.lizhi.util.ViewUtils;

/**
 * Opens the tapped picture in the gallery; index selects the entry within urls.
 */
class TopicRemoteCallback implements TopicAdapter2.PictureClickListener {
  
  final TopicActivity activity;
  
  TopicRemoteCallback(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPictureClick(int index, String[] urls) {
    ViewUtils.showGallery(activity.getSupportFragmentManager(), index, urls, "remote");
  }
}
