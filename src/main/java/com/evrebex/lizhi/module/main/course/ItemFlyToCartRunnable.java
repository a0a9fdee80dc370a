/*
 * Takes the subject view's window position, runs animateItem with it and the given location
 * against the selected drag view, then marks position as selected in the selected adapter.
 */
package com.evrebex.lizhi.module.main.course;

import android.widget.ImageView;

import com.evrebex.lizhi.dao.Subject;

class ItemFlyToCartRunnable implements Runnable {
    final SubjectEditActivity activity;
    final ImageView imageView;
    final int[] location;
    final Subject item;
    final int position;

    ItemFlyToCartRunnable(SubjectEditActivity activity, ImageView imageView, int[] location,
                          Subject item, int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.location = location;
        this.item = item;
        this.position = position;
    }

    @Override public void run() {
        try {
            int[] loc = new int[2];
            activity.subjectView.getLocationInWindow(loc);
            activity.animateItem(imageView, location, loc, item, activity.selectedDragView);
            // If animateItem throws, the catch below ends the run silently and the selection is
            // never set.
            activity.selectedAdapter.setSelectedPosition(position);
        } catch (Exception e) {}
    }
}
