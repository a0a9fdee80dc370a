/*
 * Asks for the next page of courses when the list hits bottom, skipping it once the fragment marks
 * the end or the device is offline.
 */
package com.evrebex.lizhi.module.main.course;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class CourseScrollListener extends EndlessScrollListener {
    final SubjectFragment fragment;

    CourseScrollListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBottomReached() {
        if (!fragment.reachedEnd) {
            fragment.refreshIfOnline();
        }
    }
}
