package com.evrebex.lizhi.customview;

import android.view.View;

/**
 * Passes the current page index to the delete listener, if one is set, then always closes the
 * gallery.
 */
class DeleteClickListener implements View.OnClickListener {
    final GalleryDialogFragment fragment;

    DeleteClickListener(GalleryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.deleteListener != null) {
            fragment.deleteListener.onDelete(fragment.viewPager.getCurrentItem());
        }
        fragment.dismiss();
    }
}
