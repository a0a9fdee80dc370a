package com.umeng.fb.model;

/** Stand-in for the Umeng feedback SDK's line written by the user (see Conversation). */
public class UserReply extends Reply {

    UserReply(String content, String appkey, String userId, String feedbackId, String type) {
        super(content, appkey, userId, feedbackId, type);
    }
}
