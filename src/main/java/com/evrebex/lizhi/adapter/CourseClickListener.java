/*
 * Opens StudyActivity for the course linked to one feedback item, passing that item's course id as
 * the "courseId" extra and starting the activity from the owning FeedbackAdapter's context.
 */
package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.dao.TalkingInfo;
import com.evrebex.lizhi.module.study.StudyActivity;

class CourseClickListener implements View.OnClickListener{

    final TalkingInfo item;
    final FeedbackAdapter owner;
    CourseClickListener(FeedbackAdapter feedbackAdapter, TalkingInfo item){
        this.owner = feedbackAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Uses the adapter's package-private context field, so the listener needs no context of
        // its own.
        Intent intent = new Intent(owner.context, StudyActivity.class);
        intent.putExtra("courseId",item.getCourseId());
        owner.context.startActivity(intent);
    }
}
