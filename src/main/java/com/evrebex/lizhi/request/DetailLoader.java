/*
 * Three static entry points that each POST the same account parameters, built by PraiseManager
 * from a token, to the message URL on the shared Volley queue. They differ only in the request
 * class and in the listener pair that handles the reply. loadDetail uses ListGetRequest with
 * ListSyncResponseListener. updateDetail uses LatestItemRequest with LatestIdChecker. deleteDetail
 * uses SimpleGetRequest with MessageStatusResponseListener. The context is used to reach the
 * PraiseManager instance and is handed to each success listener. Each method returns as soon as
 * its request is queued.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class DetailLoader {
    public int type;
    public int position;

    public DetailLoader(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public static void loadDetail(Context context, String token) {
        PraiseManager manager = PraiseManager.getInstance(context);
        // All three methods build the body this same way, so changing buildAccountParams changes
        // every request here.
        JSONObject obj = manager.buildAccountParams(token);
        Logger.logWarn("obj=" + obj.toString());
        Logger.logWarn("url=" + Constants.MY_MESSAGE_URL);
        ListGetRequest req = new ListGetRequest(
                Request.Method.POST, Constants.MY_MESSAGE_URL, obj,
                new ListSyncResponseListener(context),
                new ListSyncErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }

    public static void updateDetail(Context context, String token) {
        PraiseManager manager = PraiseManager.getInstance(context);
        JSONObject object = manager.buildAccountParams(token);
        Logger.logWarn("obj=" + object.toString());
        Logger.logWarn("url=" + Constants.MY_MESSAGE_URL);
        LatestItemRequest req = new LatestItemRequest(
                Request.Method.POST, Constants.MY_MESSAGE_URL, object,
                new LatestIdChecker(context, token),
                new LatestItemErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }

    public static void deleteDetail(Context context, String token) {
        PraiseManager manager = PraiseManager.getInstance(context);
        JSONObject object = manager.buildAccountParams(token);
        Logger.logWarn("obj=" + object.toString());
        Logger.logWarn("url=" + Constants.MY_MESSAGE_URL);
        SimpleGetRequest req = new SimpleGetRequest(
                Request.Method.POST, Constants.MY_MESSAGE_URL, object,
                new MessageStatusResponseListener(context),
                new MessageErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }
}
