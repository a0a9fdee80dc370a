package com.evrebex.lizhi.module.main.course;

import android.content.Intent;
import android.view.View;

class SubjectEditButtonListener implements View.OnClickListener {

    final CourseFragment fragment;

    SubjectEditButtonListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the subject editor; CourseFragment re-reads the subjects when it returns.
     */
    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SubjectEditActivity.class), 0);
    }
}
