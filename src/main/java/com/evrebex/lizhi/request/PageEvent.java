/*
 * Event type for page loads, plus the static calls that start them. loadPage and loadCategoryPage
 * queue POST requests whose headers carry the offset, and loadJsonFile queues a GET for a named
 * file. Their listeners parse on background threads and then call postPageResult or postStatus.
 * Both hop to the main looper before posting a PageEvent on the EventBus. Page results fill
 * status, offset and key, while status results fill only status and message.
 */
package com.evrebex.lizhi.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Subject;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class PageEvent {
    public int status;
    public int offset;
    /**
     * Identifies the list: "0" for the home page, the category id for a category page, and null
     * for a JSON file failure.
     */
    public String key;
    public String message;

    public PageEvent(int status, int offset, String key) {
        this.status = status;
        this.offset = offset;
        this.key = key;
    }

    public PageEvent(int status, String msg) {
        this.status = status;
        this.message = msg;
    }

    /**
     * A new Handler bound to the main looper is created on each call, so parser threads and
     * callbacks alike can call this.
     */
    static void postPageResult(int status, int offset, String key) {
        new Handler(Looper.getMainLooper()).post(new PagePostTask(status, offset, key));
    }

    public static void loadPage(Context context, int start) {
        JSONObject jSONObject = CourseManager.buildEnabledJson();
        Logger.logWarn("url=" + Constants.ARTICLE_LIST_URL);
        Logger.logWarn("jSONObject=" + jSONObject.toString());
        PageRequest req = new PageRequest(
                Request.Method.POST, Constants.ARTICLE_LIST_URL, jSONObject,
                new ActivitiesListener(context, start),
                new PageErrorListener(start),
                start
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }

    public static void loadCategoryPage(Context context, Subject cat, int start) {
        JSONObject jSONObject = CourseManager.buildEnabledJson();
        // The category supplies a path that is appended to the configured server address.
        String url = LiZhiApplication.getInstance().serverAddress + cat.getUrl();
        Logger.logWarn("jSONObject=" + jSONObject);
        Logger.logWarn("url=" + url);
        // Network failures for category pages are only logged by SilentErrorListener, so no
        // PageEvent follows them.
        CategoryRequest req = new CategoryRequest(
                Request.Method.POST, url, jSONObject,
                new CategoryListener(context, cat, start),
                new SilentErrorListener(),
                start
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }

    static void postStatus(int status, String msg) {
        new Handler(Looper.getMainLooper()).post(new StatusPostTask(status, msg));
    }

    public static void loadJsonFile(Context context, String name) {
        String url = Constants.ARTICLE_URL + name + ".json";
        Logger.logWarn("url=" + url);
        JsonFileRequest req = new JsonFileRequest(
                Request.Method.GET, url, null,
                new JsonFileListener(context, name),
                new JsonFileErrorListener()
        );
        LiZhiApplication.getInstance().getRequestQueue().add(req);
    }
}
