/*
 * Mirrors feedback conversation syncs into FeedBackActivity's chat list. Developer replies and
 * sent user replies each become a message row via addMessage and are appended to the activity's
 * messages. The adapter is then refreshed and the list scrolled toward the end.
 */
package com.evrebex.lizhi.module.main.setting;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackListener implements Conversation.SyncListener {
    final FeedBackActivity activity;

    FeedbackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<DevReply> list) {
        if (list != null) {
            for (DevReply dev : list) {
                // Developer replies are tagged "LiZhi", type 1 and "0", while user replies below
                // use "user", type 0 and "1", so the two sides of the conversation stay
                // distinguishable in the shared messages list.
                activity.messages.add(activity.addMessage(dev.getContent(), "LiZhi", 1, "0",
                        activity.dateFormat.format(dev.getDatetime())));
            }
            activity.adapter.notifyDataSetChanged();
            activity.feedbackList.smoothScrollToPosition(activity.messages.size());
        }

    }

    @Override
    public void onSendUserReply(List<Reply> list) {
        for (Reply info : list) {
            activity.messages.add(activity.addMessage(info.getContent(), "user", 0, "1",
                    activity.dateFormat.format(info.getDatetime())));
            activity.addReplyMessage(info.getDatetime());
        }
        activity.adapter.notifyDataSetChanged();
        activity.feedbackList.smoothScrollToPosition(activity.messages.size());
    }

}
