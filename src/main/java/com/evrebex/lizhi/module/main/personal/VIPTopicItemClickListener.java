/*
 * Opens PostActivity for a tapped topic row, passing the Course's id as "topicId". The item comes
 * from the adapter view's own adapter at the raw position, so no manual header offset is applied
 * here. A null item opens nothing.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;

class VIPTopicItemClickListener implements AdapterView.OnItemClickListener {

    final VIPTopicActivity activity;

    VIPTopicItemClickListener(VIPTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Course course = (Course) adapterView.getAdapter().getItem(position);
        if (course != null) {
            Intent intent = new Intent(this.activity, PostActivity.class);
            intent.putExtra("topicId", course.getId());
            this.activity.startActivity(intent);
        }
    }
}
