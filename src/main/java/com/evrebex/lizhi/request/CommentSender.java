/*
 * Entry points for sending and loading comments. Both build a JSON body through HistoryManager,
 * log it with the target URL, and queue a POST to the same read-history URL on the application's
 * shared Volley queue. They return at once, and the listeners run later.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.History;
import com.evrebex.lizhi.dao.manager.HistoryManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class CommentSender {

    public static void submitComment(final Context context, final String content, String token) {
        // 添加到数据库
        HistoryManager manager = HistoryManager.getInstance(context);
        // The comment is stored locally before the request is sent, so it stays in the database
        // even if the POST fails, because CommentErrorListener only logs.
        manager.insert(new History(content));

        JSONObject obj = HistoryManager.buildArticleRequest(content, token);
        Logger.logWarn("obj=" + obj.toString());
        Logger.logWarn("url=" + Constants.READ_HISTORY_JSON_URL);
        CommentRequest req = new CommentRequest(
                Request.Method.POST, Constants.READ_HISTORY_JSON_URL, obj,
                new CommentListener(),
                new CommentErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }

    public static void loadComments(final Context context, String accountId) {
        // Results arrive in CommentLoadListener, which imports them through HistoryManager.
        JSONObject obj = HistoryManager.buildAccountRequest(accountId);
        Logger.logWarn("obj=" + obj.toString());
        Logger.logWarn("url=" + Constants.READ_HISTORY_JSON_URL);
        CommentLoadRequest req = new CommentLoadRequest(
                Request.Method.POST, Constants.READ_HISTORY_JSON_URL, obj,
                new CommentLoadListener(context),
                new CommentLoadErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }
}
