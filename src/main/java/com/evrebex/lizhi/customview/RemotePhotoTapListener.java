/*
 * Closes the gallery dialog when a page of the remote-image adapter is tapped, reaching the dialog
 * through the adapter's fragment field.
 */
package com.evrebex.lizhi.customview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class RemotePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final GalleryDialogFragment.RemoteAdapter adapter;

    RemotePhotoTapListener(GalleryDialogFragment.RemoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.fragment.dismiss();
    }
}
