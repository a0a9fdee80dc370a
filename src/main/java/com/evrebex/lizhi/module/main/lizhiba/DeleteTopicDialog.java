/*
 * Extends the long-press moderation dialog so that each action also updates the hot-topic list
 * held by the fragment behind the HotTopicLongClickListener. Every override calls the superclass
 * first and then changes local state. A confirm lowers the topic's region count, hides the topic,
 * drops it from the shown list, notifies through MainThreadNotifier and saves it. The essence and
 * top toggles reload as many hot topics as are currently shown, so the new order appears.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.LongClickDialogFragment;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.request.MainThreadNotifier;
import com.evrebex.lizhi.util.Constants;

public class DeleteTopicDialog extends LongClickDialogFragment{
    final HotTopicLongClickListener parent;
    final Course topic;

    public DeleteTopicDialog() {
        this(null, false, null, null, null, null);
    }

    /**
     * The first four arguments go unchanged to LongClickDialogFragment. The parent listener gives
     * access to the fragment's list and adapter, and topic is the item acted on.
     */
    DeleteTopicDialog(HotTopicLongClickListener hotTopicLongClickListener, boolean isModerator, String authorId, Constants.ModerationTarget admin, String topicId, Course topic) {
        super(isModerator, authorId, admin, topicId);
        parent = hotTopicLongClickListener;
        this.topic = topic;
    }

    @Override
    public void onConfirm()
    {
        super.onConfirm();
        //将regionId对应的topiccount值减一
        parent.fragment.decrementRegionCount(topic.getParentId());

        // Enable is set to 0 before saveTopic, so the stored copy stays hidden.
        topic.setEnable(0);
        // The row is removed from the same list the adapter shows, and that list is passed back to
        // the adapter, so it disappears at once.
        parent.fragment.topics.remove(topic);
        parent.fragment.topicAdapter.setTopics(parent.fragment.topics);

        MainThreadNotifier.deleteItem(getActivity(), topic);
        TopicManager.getInstance(getActivity()).saveTopic(topic);
    }

    @Override
    public void toggleEssence()
    {
        super.toggleEssence();
        //重新加载已显示数量的话题
        parent.fragment.topics = TopicManager.getInstance(getActivity()).getHotTopics(parent.fragment.topics.size());
        parent.fragment.topicAdapter.setTopics(parent.fragment.topics);
    }

    @Override
    public void toggleTop()
    {
        super.toggleTop();
        //重新加载已显示数量的话题
        parent.fragment.topics = TopicManager.getInstance(getActivity()).getHotTopics(parent.fragment.topics.size());
        parent.fragment.topicAdapter.setTopics(parent.fragment.topics);
    }
}
