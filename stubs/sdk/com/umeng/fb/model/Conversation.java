package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Umeng feedback SDK's conversation (no registry serves it): only the members the
 * app calls. It keeps the user's lines in memory, one conversation per application. There is no
 * feedback server: sync() reports the lines written since the last sync as sent, and hands back as
 * developer replies the lines found in SharedPreferences "umeng_feedback" key "dev_reply" (one per
 * line, put there by a test or by hand), each once. Listeners are called on the main looper.
 */
public class Conversation {

    public interface SyncListener {
        void onReceiveDevReply(List<DevReply> replies);

        void onSendUserReply(List<Reply> replies);
    }

    private static final Map<Context, Conversation> CONVERSATIONS = new WeakHashMap<Context, Conversation>();

    private final Context context;
    private final String id = String.valueOf(System.currentTimeMillis());
    private final List<Reply> replies = new ArrayList<Reply>();
    private final List<Reply> unsent = new ArrayList<Reply>();

    private Conversation(Context context) {
        this.context = context;
    }

    public static synchronized Conversation forApplication(Context application) {
        Conversation conversation = CONVERSATIONS.get(application);
        if (conversation == null) {
            conversation = new Conversation(application);
            CONVERSATIONS.put(application, conversation);
        }
        return conversation;
    }

    public String getId() {
        return id;
    }

    /** A copy of the lines so far, oldest first. */
    public List<Reply> getReplyList() {
        return new ArrayList<Reply>(replies);
    }

    public void addUserReply(String content) {
        UserReply reply = new UserReply(content, null, null, id, "user_reply");
        replies.add(reply);
        unsent.add(reply);
    }

    public void sync(final SyncListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Reply> sent = new ArrayList<Reply>(unsent);
                unsent.clear();
                listener.onSendUserReply(sent);
                listener.onReceiveDevReply(receive());
            }
        });
    }

    private List<DevReply> receive() {
        List<DevReply> received = new ArrayList<DevReply>();
        SharedPreferences prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
        String pending = prefs.getString("dev_reply", null);
        if (pending != null) {
            prefs.edit().remove("dev_reply").commit();
            for (String line : pending.split("\n")) {
                DevReply reply = new DevReply(line, null, null, id, "dev_reply");
                replies.add(reply);
                received.add(reply);
            }
        }
        return received;
    }
}
