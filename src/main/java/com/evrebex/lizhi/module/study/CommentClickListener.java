/*
 * Each click starts CommentActivity for the current course, passing the result activity's courseId
 * under the "courseId" extra.
 */
package com.evrebex.lizhi.module.study;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final QuestionResultActivity activity;

    CommentClickListener(QuestionResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent commentIntent = new Intent(activity, CommentActivity.class);
        commentIntent.putExtra("courseId", activity.courseId);
        activity.startActivity(commentIntent);
    }
}
