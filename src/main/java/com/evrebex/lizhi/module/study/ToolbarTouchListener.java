/*
 * Shows or hides the study screen's tool layout from touch gestures: a tap toggles it, and a long
 * vertical drag hides or shows it depending on direction. The start Y position and a scrolling
 * flag are kept on the activity, so they carry over from one event to the next.
 */
package com.evrebex.lizhi.module.study;

import android.view.MotionEvent;
import android.view.View;

class ToolbarTouchListener implements View.OnTouchListener {
    final StudyActivity activity;

    ToolbarTouchListener(StudyActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activity.scrollOffset = motionEvent.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float offset = motionEvent.getY();
                // A move more than 200 px from the down position flips isScrolling on each such
                // event, and only the flip from false to true shows or hides the layout.
                boolean isBelowMax = ((double) Math.abs(activity.scrollOffset - offset)) <= 200.0d;
                if (!isBelowMax) {
                    if (activity.isScrolling) {
                        activity.isScrolling = false;
                    } else {
                        activity.isScrolling = true;
                        // A down at 500 and a move to 250 give 250 > 0, a finger moving up, which
                        // hides a visible layout; moving down shows a gone one.
                        if (activity.scrollOffset - offset > 0.0f) {
                            if (activity.toolLayout.getVisibility() == View.VISIBLE) {
                                activity.startHideAnimation(activity.toolLayout);
                            }
                        } else if (activity.toolLayout.getVisibility() == View.GONE) {
                            activity.startShowAnimation(activity.toolLayout);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activity.isScrolling = false;
                float currentOffset = motionEvent.getY();
                // Under 30 px of travel counts as a tap and toggles the layout.
                if (Math.abs(activity.scrollOffset - currentOffset) < 30.0f) {
                    if (activity.toolLayout.getVisibility() == View.VISIBLE) {
                        activity.startHideAnimation(activity.toolLayout);
                    } else {
                        activity.startShowAnimation(activity.toolLayout);
                    }

                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
