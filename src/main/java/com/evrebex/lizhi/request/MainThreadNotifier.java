/*
 * Event holder for status, requestId and kind, plus static calls that send topic requests to the
 * shared Volley queue. Each load method builds a JSON body through TopicManager and wraps it in a
 * request type with matching listeners. Region and user list replies are saved on a worker thread,
 * and the save task then calls notifyOnMain, so its follow-up runs on the main looper. The five
 * action methods all go through updateItemState and differ only in the TopicAction they send.
 */
package com.evrebex.lizhi.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class MainThreadNotifier {
	public int status;
	public int requestId;
	public int kind;

	public MainThreadNotifier(int status, int requestId, int kind) {
		this.status = status;
		this.requestId = requestId;
		this.kind = kind;
	}

	/**
	 * requestId goes to the success listener, the error listener and the request itself, so
	 * whichever path finishes can be matched to this call.
	 */
	public static void loadRegionList(Context context, String id, int requestId) {
		JSONObject obj = TopicManager.toParentIdJson(id);
		Logger.logWarn("obj=" + obj.toString());
		Logger.logWarn("url=" + Constants.TOPIC_URL);
		TopFeedRequest request = new TopFeedRequest(Request.Method.POST, Constants.TOPIC_URL, obj,
				new RegionResponseListener(context, id, requestId), new IndexedErrorListener(requestId),
				requestId);
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * The course is given to SaveItemResponseListener as well, so its reply can be tied back to
	 * the uploaded item.
	 */
	public static void uploadItem(Context context, Course course) {
		JSONObject obj = TopicManager.toTopicJson(course);
		Logger.logWarn("obj=" + obj.toString());
		Logger.logWarn("url=" + Constants.TOPIC_URL);
		AppKeyGetRequest request = new AppKeyGetRequest(Request.Method.POST, Constants.TOPIC_URL, obj,
				new SaveItemResponseListener(course, context), new TopicUploadErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * With a non-null id this asks for the topics under that parent; with a null id it sends the
	 * enable JSON instead. offset is passed to the listener, the error listener and the request
	 * alike.
	 */
	public static void loadListPage(Context context, int offset, String id) {
		JSONObject obj = (id != null) ? TopicManager.getInstance(context).toParentIdJson(id) : TopicManager
				.getInstance(context).toEnableJson();
		Logger.logWarn("url=" + Constants.TOPIC_URL);
		Logger.logWarn("obj=" + obj.toString());
		BestFeedRequest request = new BestFeedRequest(Request.Method.POST, Constants.TOPIC_URL, obj,
				new PositionResponseListener(context, offset), new PositionErrorListener(offset), offset);
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Topics are requested by author key; UserSaveTask later reports status 200, 404 or 0 with
	 * kind 1 for this requestId.
	 */
	public static void loadUserList(Context context, String key, int requestId) {
		TopicManager topicManager = TopicManager.getInstance(context);
		JSONObject obj = topicManager.toAuthorJson(key);
		Logger.logWarn("url=" + Constants.TOPIC_URL);
		Logger.logWarn("obj=" + obj.toString());
		NewestFeedRequest request = new NewestFeedRequest(Request.Method.POST, Constants.TOPIC_URL, obj,
				new UserResponseListener(context, key, requestId), new UserErrorListener(requestId), requestId);
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Builds the URL as TOPIC_DETAIL_URL, then name, then .json, so a name of abc fetches abc.json
	 * under that base by GET.
	 */
	public static void loadJsonByName(Context context, String name) {
		String url = Constants.TOPIC_DETAIL_URL + name + ".json";
		Logger.logWarn("url=" + url);
		AppKeyPlainRequest request = new AppKeyPlainRequest(Request.Method.GET, url, null,
				new FeedResponseListener(context, name), new FeedErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * deleteItem, topItem, releaseTop, bestItem and releaseBest differ only in the TopicAction
	 * they pass on.
	 */
	public static void deleteItem(Context context, Course course) {
		updateItemState(context, course, Constants.TopicAction.DELETE);
	}

	public static void topItem(Context context, Course course) {
		updateItemState(context, course, Constants.TopicAction.TOP);
	}

	public static void releaseTop(Context context, Course course) {
		updateItemState(context, course, Constants.TopicAction.RELEASE_TOP);
	}

	public static void bestItem(Context context, Course course) {
		updateItemState(context, course, Constants.TopicAction.BEST);
	}

	public static void releaseBest(Context context, Course course) {
		updateItemState(context, course, Constants.TopicAction.RELEASE_BEST);
	}

	/**
	 * The URL is built from the course id the same way loadJsonByName builds it; course must not
	 * be null, since getId is called without a check.
	 */
	public static void updateItemState(Context context, Course course, Constants.TopicAction action) {
		String id = course.getId();
		String url = Constants.TOPIC_DETAIL_URL + id + ".json";
		JSONObject obj = TopicManager.toActionJson(action);
		Logger.logWarn("obj=" + obj.toString());
		Logger.logWarn("url=" + url);
		PatchTopicStateRequest request = new PatchTopicStateRequest(Request.Method.POST, url, obj, new TopicStateResponseListener(),
				new SimpleErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Creates a Handler on the main looper on each call and posts a PostEventTask holding the
	 * three values, so it runs on the main thread even when called from a save task's worker
	 * thread. Callers shown pass status 200, 404 or 0, with kind 2 from RegionSaveTask and kind 1
	 * from UserSaveTask and UserErrorListener.
	 */
	static void notifyOnMain(int status, int requestId, int kind) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new PostEventTask(status, requestId, kind));
	}
}
