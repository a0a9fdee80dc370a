package com.umeng.fb.model;

/** Stand-in for the Umeng feedback SDK's reply from the developer (see Conversation). */
public class DevReply extends Reply {

    DevReply(String content, String appkey, String userId, String feedbackId, String type) {
        super(content, appkey, userId, feedbackId, type);
    }
}
