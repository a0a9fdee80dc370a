/*
 * Receives the results of the feedback sync started by BackgroundHandler. When developer replies
 * arrive, it sets two stored flags and posts a BackgroundService instance on the default EventBus
 * for subscribers of that event type.
 */
package com.evrebex.lizhi;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import de.greenrobot.event.EventBus;

import java.util.List;

class FeedbackListener implements Conversation.SyncListener {

    final BackgroundHandler handler;

    FeedbackListener(BackgroundHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSendUserReply(List<Reply> list) {
    }

    @Override
    public void onReceiveDevReply(List<DevReply> list) {
        // A null or empty reply list sets no flags and posts nothing.
        if (list != null && list.size() != 0) {
            LiZhiApplication.getInstance().setFlag("feedback_fragment_status");
            LiZhiApplication.getInstance().setFlag("feedback_button_status");
            EventBus.getDefault().post(new BackgroundService());
        }
    }
}
