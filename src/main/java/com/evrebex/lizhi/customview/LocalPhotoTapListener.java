/*
 * Closes the gallery dialog when a page of the local-image adapter is tapped, reaching the dialog
 * through the adapter's fragment field.
 */
package com.evrebex.lizhi.customview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class LocalPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final GalleryDialogFragment.LocalAdapter adapter;

    LocalPhotoTapListener(GalleryDialogFragment.LocalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.fragment.dismiss();
    }
}
