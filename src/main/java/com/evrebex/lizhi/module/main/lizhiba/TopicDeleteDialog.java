/*
 * Moderation dialog for one topic, built by TopicLongClickListener; it reaches TopicActivity's
 * list, adapter and post count through that listener. Confirming removes the topic from the local
 * list and stores it as disabled. Toggling essence or top re-reads the region's topics from
 * TopicManager and rebinds the adapter, each after the base class has handled the action.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.LongClickDialogFragment;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants;

public class TopicDeleteDialog extends LongClickDialogFragment {

  final TopicLongClickListener listener;
  final Course topicItem;
  
  /**
   * Android fragments need a public no-argument constructor for re-creation; this one passes null
   * or false for every argument.
   */
  public TopicDeleteDialog() {
    this(null, false, null, null, null, null);
  }

  TopicDeleteDialog(TopicLongClickListener listener, boolean showCancelButton, String messageResId,
      Constants.ModerationTarget moderationTarget, String moderationTargetId, Course topicItem) {
    super(showCancelButton, messageResId, moderationTarget, moderationTargetId);
    this.listener = listener;
    this.topicItem = topicItem;
  }

  @Override
  public void onConfirm() {
    super.onConfirm();

      listener.activity.decrementPostCount();
      // Enable is set to 0 before saveTopic so the stored copy stays hidden.
      topicItem.setEnable(0);
      listener.activity.topics.remove(topicItem);
      // The adapter is given the list again after the removal so the deleted row disappears.
      listener.activity.adapter.setTopics(listener.activity.topics);
      MainThreadNotifier.deleteItem(getActivity(), topicItem);
      TopicManager.getInstance(getActivity()).saveTopic(topicItem);
 

  }

  @Override
  public void toggleEssence() {
    super.toggleEssence();
    // The current list size is passed in, for example 20 when twenty topics are shown.
    listener.activity.topics = TopicManager.getInstance(listener.activity).getRegionTopics(
        listener.activity.regionId, listener.activity.topics.size());
    listener.activity.adapter.setTopics(listener.activity.topics);
  }

  @Override
  public void toggleTop() {
    super.toggleTop();
    listener.activity.topics = TopicManager.getInstance(listener.activity).getRegionTopics(
        listener.activity.regionId, listener.activity.topics.size());
    listener.activity.adapter.setTopics(listener.activity.topics);
  }
}
