/*
 * Forwards a picture tap from the post adapter to the gallery, opening at the tapped index among
 * that post's image URLs with the style tag remote.
 */
package com.evrebex.lizhi.module.main.personal;

import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.util.ViewUtils;

class RemoteImageCallback implements PostAdapter.PictureClickListener {

    final OthersInfoActivity activity;

    RemoteImageCallback(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onPictureClick(int position, String[] imageUrls) {
        ViewUtils.showGallery(activity.getSupportFragmentManager(), position, imageUrls, "remote");
    }
}
