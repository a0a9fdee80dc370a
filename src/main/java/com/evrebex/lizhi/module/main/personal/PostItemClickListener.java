/*
 * Opens PostActivity for the tapped row, passing the item's id under "topicId". The adapter item
 * is cast to Course, so the list this is attached to must hold Course objects or the cast throws.
 */
package com.evrebex.lizhi.module.main.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;

class PostItemClickListener implements AdapterView.OnItemClickListener {

    final OthersInfoActivity activity;

    PostItemClickListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Course c = (Course) adapterView.getAdapter().getItem(position);
        Intent detailIntent = new Intent(activity, PostActivity.class);
        detailIntent.putExtra("topicId", c.getId());
        activity.startActivity(detailIntent);
    }
}
