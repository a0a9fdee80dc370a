/*
 * Opens a picture gallery over the comment screen when a comment image is tapped. It starts at the
 * tapped index and marks the images "remote" rather than local.
 */
package com.evrebex.lizhi.module.study;

import com.evrebex.lizhi.adapter.CommentAdapter;
import com.evrebex.lizhi.util.ViewUtils;

class CommentShareListener implements CommentAdapter.CommentPictureClickListener {
    final CommentActivity activity;

    CommentShareListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureClick(int index, String[] images) {
        ViewUtils.showGallery(this.activity.getSupportFragmentManager(), index, images, "remote");
    }
}
