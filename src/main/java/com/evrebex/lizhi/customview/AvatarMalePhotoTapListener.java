/*
 * Closes the gallery dialog when a page of the male-avatar adapter is tapped. It reaches the
 * dialog through the adapter's fragment field.
 */
package com.evrebex.lizhi.customview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class AvatarMalePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final GalleryDialogFragment.AvatarMaleAdapter adapter;

    AvatarMalePhotoTapListener(GalleryDialogFragment.AvatarMaleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.fragment.dismiss();
    }
}
