/*
 * Opens the study screen for the course tapped in a subject fragment's list, passing the course id
 * as the "courseId" extra.
 */
package com.evrebex.lizhi.module.main.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.module.study.StudyActivity;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectFragment fragment;

    CourseItemClickListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.courses.size() != 0) {
            // Reading the item through parent's adapter lets position count the header row the
            // fragment adds. For that header row the item is null, so the check below skips it.
            Course2 course = (Course2) parent.getAdapter().getItem(position);
            if (course != null) {
                Intent intent = new Intent(fragment.getActivity(), StudyActivity.class);
                intent.putExtra("courseId", course.getId());
                fragment.startActivity(intent);
            }
        }
    }
}
