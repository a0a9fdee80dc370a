package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

/**
 * Stand-in for the Umeng feedback SDK (no registry serves it): only the members the app calls.
 * Every agent of one application shares its default conversation (see Conversation).
 */
public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public Conversation getDefaultConversation() {
        return Conversation.forApplication(context.getApplicationContext());
    }
}
