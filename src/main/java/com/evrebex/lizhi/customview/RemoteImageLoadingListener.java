/*
 * Clears the loading view from a remote gallery page once its image load ends, whether it
 * completes, fails or is cancelled. The start of loading needs no action, because the adapter adds
 * the loading view before the load begins.
 */
package com.evrebex.lizhi.customview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class RemoteImageLoadingListener implements ImageLoadingListener {
    final GalleryDialogFragment.RemoteAdapter adapter;
    final LinearLayout loadingLayout;

    RemoteImageLoadingListener(GalleryDialogFragment.RemoteAdapter adapter, LinearLayout loadingLayout) {
        this.adapter = adapter;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // DO NOTHING
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
        // A failure shows no message here; only the loading view is removed.
        loadingLayout.removeAllViews();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        loadingLayout.removeAllViews();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        loadingLayout.removeAllViews();
    }
}
