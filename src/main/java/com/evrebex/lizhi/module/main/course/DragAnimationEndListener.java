/*
 * Ends a fly animation in the subject editor. While it runs, the activity's busy flag is set. At
 * its end, the floating copy is removed from its container and the grids are updated.
 */
package com.evrebex.lizhi.module.main.course;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.evrebex.lizhi.customview.SelectedDragView;

class DragAnimationEndListener implements android.view.animation.Animation.AnimationListener {
    final SubjectEditActivity activity;
    final ViewGroup container;
    final View dragView;
    final GridView gridView;

    DragAnimationEndListener(SubjectEditActivity activity, ViewGroup container, View dragView, GridView gridView) {
        this.activity = activity;
        this.container = container;
        this.dragView = dragView;
        this.gridView = gridView;
    }

    @Override public void onAnimationStart(Animation animation) {
        activity.busy = true;
    }
    @Override public void onAnimationRepeat(Animation animation) {}
    @Override public void onAnimationEnd(Animation animation) {
        container.removeView(dragView);
        // The branch turns on the type of grid passed in. For a SelectedDragView, the subject view
        // is shown and restored, and the adapter removes its selection. Otherwise, the selected
        // adapter shows its add item again and the subject view leaves edit mode.
        if (gridView instanceof SelectedDragView) {
            activity.subjectView.setVisible(true);
            activity.subjectView.restoreState();
            activity.selectedAdapter.removeSelected();
        } else {
            activity.selectedAdapter.setShowAddItem(true);
            activity.selectedAdapter.notifyDataSetChanged();
            activity.subjectView.clearEditMode();
        }
        activity.busy = false;
    }
}
