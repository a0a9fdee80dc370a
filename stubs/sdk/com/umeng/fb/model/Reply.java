package com.umeng.fb.model;

import java.util.Date;

/** Stand-in for the Umeng feedback SDK's reply: one line of the conversation (see Conversation). */
public class Reply {

    final String content;
    final String appkey;
    final String userId;
    final String feedbackId;
    final String type;
    final Date datetime = new Date();

    Reply(String content, String appkey, String userId, String feedbackId, String type) {
        this.content = content;
        this.appkey = appkey;
        this.userId = userId;
        this.feedbackId = feedbackId;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public Date getDatetime() {
        return datetime;
    }
}
