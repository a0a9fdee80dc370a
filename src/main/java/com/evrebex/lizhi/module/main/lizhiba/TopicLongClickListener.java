/*
 * Shows the moderation dialog for a long-pressed topic. The dialog appears only for a signed-in
 * account that RegionManager reports as admin of the topic's parent region.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.PostAdapter;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.util.Constants;

class TopicLongClickListener implements PostAdapter.ItemLongClickListener {
  final TopicActivity activity;
  
  TopicLongClickListener(TopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemLongClick(int position) {
    Course topicItem = (Course) activity.adapter.getItem(position);
    
    LessonDetail account = AccountManager.getInstance(activity).getAccount();
    if(account != null) {
      if (RegionManager.getInstance(activity).isAccountAdmin(account.getId(), topicItem.getParentId())) {
      // The dialog gets this listener so it can reach the activity. It also gets the topic id as
      // the moderation target and the topic itself for local removal, and it is shown under the
      // "longclickdialog" tag.
      new TopicDeleteDialog(this, true, " ", Constants.ModerationTarget.ADMIN, topicItem.getId(),
        topicItem).show(activity.getSupportFragmentManager(), "longclickdialog");
      }
    }
  }

}
