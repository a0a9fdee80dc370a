/*
 * Shows the pictures that a PostAdapter row reports as clicked in the gallery, opening at the
 * clicked position, tagged "remote".
 */
package com.evrebex.lizhi.module.main.personal;

import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.util.ViewUtils;

class VIPTopicRemoteListener implements PostAdapter.PictureClickListener {

    final VIPTopicActivity activity;

    VIPTopicRemoteListener(VIPTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(int position, String[] params) {
        ViewUtils.showGallery(this.activity.getSupportFragmentManager(), position, params, "remote");
    }
}
