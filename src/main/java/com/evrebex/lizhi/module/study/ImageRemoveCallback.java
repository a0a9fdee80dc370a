/*
 * Gallery delete callback. It removes the entry at the same position from both the bitmap and file
 * lists, keeping the two aligned, then redraws the grid and the picture hint.
 */
package com.evrebex.lizhi.module.study;

import com.evrebex.lizhi.customview.GalleryDialogFragment;

class ImageRemoveCallback implements GalleryDialogFragment.OnDeleteListener {
    final WriteItemClickListener parent;

    ImageRemoveCallback(WriteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDelete(int position) {
        this.parent.activity.selectedBitmaps.remove(position);
        this.parent.activity.selectedFiles.remove(position);
        this.parent.activity.picAdapter.notifyDataSetChanged();
        this.parent.activity.updatePicHint();
    }
}
