/*
 * Opens the study screen for a tapped favourite course. The row is mapped to a FavorCourse in the
 * fragment's favorItems, converted by FavorCourseManager.toDisplayItem, and that item's id goes
 * into the StudyActivity intent as "courseId".
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.FavorCourse;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.module.study.StudyActivity;

class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalFragment fragment;

    CourseItemClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 and an empty favourites list open nothing; e.g. position 3 with three
        // favourites picks favorItems[2].
        if (this.fragment.favorItems.size() != 0 && position > 0) {
            // list positions are offset by one header row
            FavorCourse favorCourse = this.fragment.favorItems.get(position - 1);
            if (favorCourse != null) {
                Course2 toDisplayItem = FavorCourseManager.getInstance(this.fragment.getActivity()).toDisplayItem(favorCourse);
                Intent intent = new Intent(this.fragment.getActivity(), StudyActivity.class);
                intent.putExtra("courseId", toDisplayItem.getId());
                this.fragment.startActivity(intent);
            }
        }
    }
}
