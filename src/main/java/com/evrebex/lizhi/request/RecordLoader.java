/*
 * Event type and entry points for records. loadRecords queues a POST of a region query to the
 * forum URL, and its listener imports the results and reports back. submitRecord POSTs one region
 * to the same URL. Both report through postStatus, which hops to the main looper and posts a
 * RecordLoader carrying just the status on the EventBus.
 */
package com.evrebex.lizhi.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class RecordLoader {
    public int status;

    public RecordLoader(int status) {
        this.status = status;
    }

    public static void loadRecords(Context context, int start) {
        String id = null;
        // The account id is added only on the first page. For start 20 the id stays null, and the
        // query is built from the offset alone.
        if (start == 0) {
            LessonDetail account = AccountManager.getInstance(context).getAccount();
            if (account != null) id = account.getId();
        }
        JSONObject jSONObject = RegionManager.buildRegionQueryJson(id, start);
        Logger.logWarn("obj=" + jSONObject.toString());
        Logger.logWarn("url=" + Constants.FORUM_URL);
        RecordRequest req = new RecordRequest(
                Request.Method.POST, Constants.FORUM_URL, jSONObject,
                new RecordListener(context, start),
                new RecordErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }

    static void postStatus(int status) {
        // A fresh main-looper Handler is created on each call, so any thread can call this.
        new Handler(Looper.getMainLooper()).post(new RecordStatusTask(status));
    }

    /**
     * The server's status code is forwarded on success. Network failures post 0.
     */
    public static void submitRecord(Region region) {
        JSONObject obj = RegionManager.regionToJson(region);
        Logger.logWarn("obj=" + obj.toString());
        Logger.logWarn("url=" + Constants.FORUM_URL);
        RecordSubmitRequest req = new RecordSubmitRequest(
                Request.Method.POST, Constants.FORUM_URL, obj,
                new RecordStatusListener(),
                new RecordFailureListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }
}
