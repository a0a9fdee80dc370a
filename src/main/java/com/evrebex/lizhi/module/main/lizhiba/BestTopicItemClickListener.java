/*
 * Opens the tapped best topic in PostActivity, passing its id as the "topicId" extra. Taps do
 * nothing while the activity's topic list is empty or when the adapter returns null for that row.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.Course;

class BestTopicItemClickListener implements AdapterView.OnItemClickListener {

  final BestTopicActivity activity;
  
  BestTopicItemClickListener(BestTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    if (activity.topics.size() != 0) {
      // The row is read from the adapter, not from activity.topics, so the position is resolved
      // against whatever the adapter currently holds.
      Course topic = (Course) parent.getAdapter().getItem(position);
      if (topic != null) {
        Intent intent = new Intent(activity, PostActivity.class);
        intent.putExtra("topicId", topic.getId());
        activity.startActivity(intent);
      }
    }
  }
}
