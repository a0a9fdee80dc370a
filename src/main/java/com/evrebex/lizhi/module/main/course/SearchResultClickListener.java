/*
 * Opens the study screen for a tapped search result, passing its id as the "courseId" extra.
 */
package com.evrebex.lizhi.module.main.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.module.study.StudyActivity;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchCourseActivity activity;

    SearchResultClickListener(SearchCourseActivity activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.results.size() != 0) {
            // position is used as an index into results as it stands, so the rows in the view must
            // line up one to one with that list. The size check above keeps an empty list from
            // being indexed.
            Course2 course = activity.results.get(position);
            if (course != null) {
                Intent intent = new Intent(activity, StudyActivity.class);
                intent.putExtra("courseId", course.getId());
                activity.startActivity(intent);
            }
        }
    }
}
