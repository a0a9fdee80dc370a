/*
 * Closes the gallery dialog when a page of the female-avatar adapter is tapped. It reaches the
 * dialog through the adapter's fragment field.
 */
package com.evrebex.lizhi.customview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class AvatarFemalePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final GalleryDialogFragment.AvatarFemaleAdapter adapter;

    AvatarFemalePhotoTapListener(GalleryDialogFragment.AvatarFemaleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.fragment.dismiss();
    }
}
