/*
 * Static entry points that build a JSON body through AccountManager, wrap it in a Volley request
 * subclass that sets the needed headers, and add it to the application's shared request queue,
 * each with its own success and error listener. Results come back as AccountApi instances posted
 * on the EventBus, whose kind, flag and code fields carry the outcome. postComment, saveComment
 * and updateConcern change local storage before sending, so the local change stays even when the
 * request fails. Listeners running on worker threads call postEvent, so their events are posted
 * from the main thread.
 */
package com.evrebex.lizhi.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Region;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.FavorCourseManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.FileUtil;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account requests; instances are also the events posted on the EventBus.
 */
public class AccountApi {

    /**
     * Uses POST, the same as login. RegisterRequest tells the two apart by its "action"
     * header. Any failure posts AccountApi(2, 0, 0).
     */
    public static void register(Context context, LessonDetail account) {
        JSONObject jSONObject = AccountManager.getInstance(context)
                .buildRequestParams(Constants.LoginStep.REGISTER, account);
        Logger.logWarn("url=" + Constants.ACCOUNTS_URL);
        Logger.logWarn("jSONObject=" + jSONObject.toString());
        // LoginResponseListener handles the reply; its accessToken path stores the account through
        // handleLoginResponse, the same path a successful login takes.
        RegisterRequest jsonRequest = new RegisterRequest(Request.Method.POST, Constants.ACCOUNTS_URL,
                jSONObject, new LoginResponseListener(context),
                new RegisterErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * loginMode and account are kept by LoginResultListener, so in mode 0 a reply without
     * accessToken falls through to register with the same account.
     */
    public static void login(Context context, LessonDetail account, int loginMode) {
        JSONObject jSONObject = AccountManager.getInstance(context)
                .buildRequestParams(Constants.LoginStep.LOGIN, account);
        Logger.logWarn("url=" + Constants.ACCOUNTS_URL);
        Logger.logWarn("jSONObject=" + jSONObject.toString());
        AuthRequest jsonRequest = new AuthRequest(Request.Method.POST, Constants.ACCOUNTS_URL,
                jSONObject, new LoginResultListener(context, loginMode, account),
                new LoginErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    public static void authenticate(Context context, String account) {
        JSONObject jSONObject = AccountManager.getInstance(context)
                .buildAppKeyParams(account);
        Logger.logWarn("url=" + Constants.ACCOUNTS_URL);
        Logger.logWarn("jSONObject=" + jSONObject.toString());
        // The body comes from buildAppKeyParams on the account string; the reply goes to
        // ActivityStatusListener and failures to StatusErrorListener.
        SendPasswordRequest jsonRequest = new SendPasswordRequest(Request.Method.POST,
                Constants.ACCOUNTS_URL, jSONObject,
                new ActivityStatusListener(), new StatusErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    public static void submitForm(Context context, String oldPwd,String newPwd, String verifyCode) {
        JSONObject jSONObject = AccountManager.getInstance(context)
                .buildLoginParams(oldPwd, newPwd, verifyCode);
        Logger.logWarn("url=" + Constants.PASSWORD_URL);
        // Only the field count is logged, unlike the other calls that log the whole body, so the
        // old and new passwords and the verify code in this body stay out of the log.
        Logger.logWarn("jSONObject fields=" + jSONObject.length());
        ResetPasswordRequest jsonRequest = new ResetPasswordRequest(Request.Method.POST,
                Constants.PASSWORD_URL, jSONObject,
                new StatusResponseListener(), new LogAndPostErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    public static void updateUser(Context context, LessonDetail account) {
        // The whole account is serialized with toJson and sent to that account's own detail URL.
        JSONObject jSONObject = AccountManager.getInstance(context).toJson(
                account);
        // The URL is built from the id, e.g. id "42" gives ACCOUNT_DETAIL_URL + "42.json".
        // fetchUser builds the same URL.
        String url = Constants.ACCOUNT_DETAIL_URL + account.getId()
                + ".json";
        Logger.logWarn("url=" + url);
        Logger.logWarn("jSONObject=" + jSONObject.toString());
        PatchAppKeyRequest jsonRequest = new PatchAppKeyRequest(Request.Method.POST,
                url, jSONObject, new ResetPasswordResponseListener(),
                new UserUpdateErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    public static void fetchUser(Context context, LessonDetail account) {
        String url = Constants.ACCOUNT_DETAIL_URL + account.getId()
                + ".json";
        Logger.logWarn("url=" + url);
        // GET with a null body. Only the URL identifies the user.
        AppKeyPlainListRequest jsonRequest = new AppKeyPlainListRequest(
                Request.Method.GET, url, null, new DetailResponseListener(context),
                new MessageLogErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    public static void postComment(Context context, String Art_infoId,
                                   Course2 news2) {
        // The course is saved in FavorCourseManager before the request is built, so it is stored
        // locally whatever the server replies.
        FavorCourseManager.getInstance(context).save(news2);
        // For example, id "7" gives ACCOUNT_DETAIL_URL + "7" + MY_FAVORITES_SUFFIX; fetchComments
        // reads from the same URL.
        String Art_infoUrl = Constants.ACCOUNT_DETAIL_URL + Art_infoId
                + Constants.MY_FAVORITES_SUFFIX;
        JSONObject jSONObject = AccountManager.getInstance(context)
                .buildArticleParams(news2);
        Logger.logWarn("jSONObject=" + jSONObject.toString());
        Logger.logWarn("url=" + Art_infoUrl);
        AppKeyBasicRequest jsonRequest = new AppKeyBasicRequest(Request.Method.POST,
                Art_infoUrl, jSONObject, new SaveNoteResponseListener(context, news2),
                new ConsoleErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    public static void saveComment(Context context, String id, Course2 note) {
        // The note is removed from FavorCourseManager first, so the local removal stands even if
        // the request below fails.
        FavorCourseManager.getInstance(context)
                .remove(note);
        String url = Constants.MY_FAVORITES_URL;
        JSONObject jSONObject = AccountManager.getInstance(context)
                .buildCollectParams(note, id);
        Logger.logWarn("jSONObject=" + jSONObject.toString());
        Logger.logWarn("url=" + url);
        DeleteFavoriteRequest jsonRequest = new DeleteFavoriteRequest(Request.Method.POST, url,
                jSONObject, new SilentResponseListener(),
                new LogOnlyErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    public static void fetchTopic(Context context, String topicId) {
        // Same URL shape as fetchUser: topicId "9" gives ACCOUNT_DETAIL_URL + "9.json", requested
        // with GET and no body.
        String url = Constants.ACCOUNT_DETAIL_URL + topicId + ".json";
        Logger.logWarn("url=" + url);
        TimeoutAppKeyRequest timeoutRequest = new TimeoutAppKeyRequest(
                Request.Method.GET, url, null, new ListItemResponseListener(context),
                new OtherAccountErrorListener());
        LiZhiApplication.getInstance().getRequestQueue().add(timeoutRequest);
    }

    public static void fetchComments(Context context, String Art_infoId) {
        // GET on the same favorites sub-URL that postComment posts to, built the same way from the
        // id.
        String Art_infoUrl = Constants.ACCOUNT_DETAIL_URL + Art_infoId
                + Constants.MY_FAVORITES_SUFFIX;
        Logger.logWarn("url=" + Art_infoUrl);
        AppKeyQuietRequest jsonRequest = new AppKeyQuietRequest(Request.Method.GET,
                Art_infoUrl, null, new ListResponseSaveListener(context),
                new ErrorPostEventListener());
        LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * Parses and stores the account. If pendingAvatarPath holds a file path, that file is uploaded as the
     * new avatar. Otherwise the success event AccountApi(2, 0, 1) is posted here.
     */
    static LessonDetail handleLoginResponse(Context context,
                                           JSONObject response) throws JSONException {
        LessonDetail account = AccountManager.getInstance(context)
                .parseAccount(response);
        AccountManager.getInstance(context).saveAccount(account);
        if (LiZhiApplication.getInstance().pendingAvatarPath != null) {
            File file = new File(LiZhiApplication.getInstance()
                    .pendingAvatarPath);
            // The pending path is cleared before the upload starts, so a later login reply won't
            // upload the same file again.
            LiZhiApplication.getInstance().pendingAvatarPath = null;
            // The upload name is derived from the id of the account just parsed, which is why
            // parsing and saving come first.
            String fileName = FileUtil.getAvatarUrl(account.getId());
            ImageUploader imageUploader = new ImageUploader(context);
            imageUploader.uploadFile(fileName, file);
        } else {
            EventBus.getDefault().post(
                    new AccountApi(2, 0, 1));
        }
        return account;
    }

    public static void concern(Context context, String accountId, String regionId) {
        updateConcern(context, accountId, regionId, Constants.FollowAction.CONCERN);
    }

    public static void cancelConcern(Context context, String accountId, String regionId) {
        updateConcern(context, accountId, regionId, Constants.FollowAction.RELEASE_CONCERN);
    }

    /**
     * When the region id isn't found locally, nothing happens: neither the saved flag nor the
     * server is updated. Otherwise the flag becomes 1 for CONCERN and 0 for any other action, the
     * region is saved, and then the follow change is sent to the account's detail URL.
     */
    public static void updateConcern(Context context, String accountId, String regionId, Constants.FollowAction followAction) {
        Region region = RegionManager.getInstance(context).getRegionById(regionId);
        if (null != region) {
            if (Constants.FollowAction.CONCERN == followAction) {
                region.setSaved(1);
            } else {
                region.setSaved(0);
            }
            RegionManager.getInstance(context).saveRegion(region);
            String url = Constants.ACCOUNT_DETAIL_URL + accountId + ".json";
            JSONObject jSONObject = AccountManager.getInstance(context)
                    .buildFollowParams(regionId, followAction);
            Logger.logWarn("jSONObject=" + jSONObject.toString());
            Logger.logWarn("url=" + url);
            PatchRequest jsonRequest = new PatchRequest(Request.Method.POST, url,
                    jSONObject, new ResponseLogOnlyListener(),
                    new LogErrorListener());
            LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
        }
    }

    /**
     * start is used three times: as the "start" header of ListRequest and as the type given to
     * both listeners, so every event from this fetch carries start in its flag field. For example,
     * start 20 sends the header "20" and tags its events with flag 20.
     */
    public static void fetchList(Context context, String forums_ids, int start) {
        JSONObject requestJson = AccountManager.getInstance(context).buildForumIdParams(forums_ids);
        Logger.logWarn("obj=" + requestJson.toString());
        Logger.logWarn("url=" + Constants.ACCOUNTS_URL);
        ListRequest listRequest = new ListRequest(Request.Method.POST, Constants.ACCOUNTS_URL, requestJson,
                new ListResponseListener(context, start), new ListErrorListener(start), start);
        LiZhiApplication.getInstance().getRequestQueue().add(listRequest);
    }

    /**
     * Login and register events use kind 2 and put the outcome in code. List events put the
     * outcome in kind (200, 404 or 0), the start offset in flag, and 2 in code.
     */
    public int kind;
    public int flag;
    public int code;

    public AccountApi(int kind, int flag, int code) {
        this.kind = kind;
        this.flag = flag;
        this.code = code;
    }

    // Posts the event from the main thread.
    static void postEvent(final int kind, final int flag, final int code) {
        // A Handler on the main looper, so the EventBus post runs on the main thread rather than
        // on the worker thread that called this.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new PostEventRunnable(kind, flag, code));
    }

}
