package com.evrebex.lizhi.customview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.d.a.b.a.b_2;
import com.d.a.b.f.a_2;

/**
 * Removes the page's loading view. The first callback leaves it in place; the other three remove
 * every child of the loading layout.
 */
class RemoteImageLoadingListener implements a_2 {
    final GalleryDialogFragment.RemoteAdapter adapter;
    final LinearLayout loadingLayout;

    RemoteImageLoadingListener(GalleryDialogFragment.RemoteAdapter adapter, LinearLayout loadingLayout) {
        this.adapter = adapter;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void a(String imageUri, View view) {
        // DO NOTHING
    }

    @Override
    public void a(String imageUri, View view, b_2 reason) {
        loadingLayout.removeAllViews();
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        loadingLayout.removeAllViews();
    }

    @Override
    public void b(String imageUri, View view) {
        loadingLayout.removeAllViews();
    }
}
