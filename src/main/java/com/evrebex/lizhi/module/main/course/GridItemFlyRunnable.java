/*
 * Takes the window position of the last visible child of the selected drag view, runs animateItem
 * with it and the given location against the subject grid, then adds position to the subject view.
 */
package com.evrebex.lizhi.module.main.course;

import android.widget.ImageView;

import com.evrebex.lizhi.dao.Subject;

class GridItemFlyRunnable implements Runnable {
    final SubjectEditActivity activity;
    final ImageView imageView;
    final int[] location;
    final Subject item;
    final int position;

    GridItemFlyRunnable(SubjectEditActivity activity, ImageView imageView, int[] location,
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
            // getChildAt counts only attached children, so the index is last minus first visible
            // position. For example, first 3 and last 7 gives child 4.
            activity.selectedDragView.getChildAt(activity.selectedDragView.getLastVisiblePosition() - activity.selectedDragView.getFirstVisiblePosition()).getLocationInWindow(loc);
            activity.animateItem(imageView, location, loc, item, activity.subjectView.gridView);
            activity.subjectView.addItem(position);
        } catch (Exception e) {}
    }
}
