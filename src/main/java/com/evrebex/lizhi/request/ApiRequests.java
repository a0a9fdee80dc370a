package com.evrebex.lizhi.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

/**
 * Comment requests; results are posted on the EventBus as an
 * {@code ApiRequests} event holding the status and the page start index.
 */

public class ApiRequests {
	/**
	 * 200 on success, 404 when the response body reports 404, and 0 for a failed request, an
	 * unexpected body or a JSON error.
	 */
	public int status;
	/**
	 * The page start for page loads. It is always 0 for posting or updating a comment.
	 */
	public int index;
	
	public ApiRequests(int status, int index) {
	    this.status = status;
	    this.index = index;
    }
	
	/**
	 * Posts a new article comment; on success the returned id is stored
	 * with the comment locally.
	 * @param post - {@link CommentInfo} entity to post
	 */
	public static void postComment(Context context, CommentInfo post) {
		String serverUrl = Constants.ARTICLE_URL + post.getParentId() + Constants.ARTICLE_COMMENT_SUFFIX;
		JSONObject jsonObject = CommentManager.getInstance(context).toJson(post);
Logger.logWarn("jSONObject=" + jsonObject.toString());	
Logger.logWarn("url=" + serverUrl);
		
		// The reply is handled on a worker thread. On 200 the server id is set on post and saved.
		// Network errors are logged and reported as status 0 at index 0.
		JsonObjectRequest jsonRequest = new PostJsonRequest(Request.Method.POST, serverUrl, jsonObject, new ItemPostResponseListener(post, context), new ErrorLogListener());
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);

	}
	
	/**
	 * Loads a page of article comments.
	 * @param id - lizhi id of the article
	 * @param start - start index of the page
	 */
	public static void fetchArticleComments(Context context, String id, int start) {
		String serverUrl = Constants.ARTICLE_URL + id + Constants.ARTICLE_COMMENT_SUFFIX;
		
		JSONObject jsonObject = CommentManager.getInstance(context).buildEnabledJson();
Logger.logWarn("url=" + serverUrl);
Logger.logWarn("jSONObject=" + jsonObject.toString());
		
		// The body from buildEnabledJson goes out as POST. ArticlePageRequest's map adds method
		// "get", size 20, start and order. Both listeners keep start, so every result event
		// reports it.
		JsonObjectRequest jsonRequest = new ArticlePageRequest(Request.Method.POST, serverUrl, jsonObject, new ArticlePageLoadListener(context, id, start), new ArticlePageErrorListener(start), start);
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);

	}
	
	/**
	 * Loads a page of topic comments.
	 * @param id - lizhi id of the topic
	 * @param start - start index of the page
	 */
	public static void fetchTopicComments(Context context, String id, int start) {
		String serverUrl = Constants.TOPIC_DETAIL_URL_2 + id + Constants.TOPIC_COMMENT_SUFFIX;
		
		JSONObject jsonObject = CommentManager.getInstance(context).buildEnabledJson();
Logger.logWarn("url=" + serverUrl);
Logger.logWarn("jSONObject=" + jsonObject.toString());
		
		// Works like the article page load, except that a 404 also makes TopicPageLoadTask refresh
		// the stored parent comments.
		JsonObjectRequest jsonRequest = new TopicPageRequest(Request.Method.POST, serverUrl, jsonObject, new TopicPageLoadListener(context, id, start), new TopicPageErrorListener(start), start);
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);

	}
	
	/**
	 * Posts a topic comment; on success the returned id is stored
	 * with the comment locally.
	 * @param reply - {@link CommentInfo} entity to post
	 */
	public static void updateTopicComment(Context context, CommentInfo reply) {
		String serverUrl = Constants.TOPIC_DETAIL_URL_2 + reply.getParentId() + Constants.TOPIC_COMMENT_SUFFIX;
		
		JSONObject jsonObject = CommentManager.getInstance(context).toJson(reply);
		
Logger.logWarn("url=" + serverUrl);
Logger.logWarn("obj=" + jsonObject.toString());
		
		// Unlike postComment, network errors are not logged here. They are still reported as
		// status 0 at index 0.
		JsonObjectRequest jsonRequest = new PostItemRequest(Request.Method.POST, serverUrl, jsonObject, new ItemPutResponseListener(reply, context), new FailurePostListener());
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
	}
	
	/**
	 * Patches a single topic comment with the disabled-state body.
	 * @param reply - {@link CommentInfo} entity to patch
	 */
	public static void patchTopicComment(Context context, CommentInfo reply) {
		// With lizhi id "12" and comment id "7", this gives TOPIC_DETAIL_URL_2 +
		// "12/topic_comment/7.json".
		String serverUrl = Constants.TOPIC_DETAIL_URL_2 + reply.getParentId() + "/topic_comment/" + reply.getId() + ".json";
		
		JSONObject jsonObject = CommentManager.getInstance(context).buildDisabledJson();
Logger.logWarn("url=" + serverUrl);
Logger.logWarn("obj=" + jsonObject.toString());
		
		// Sent as POST with a "method" entry of "patch". Success only logs and posts no event.
		// Failure reports status 0 at index 0.
		JsonObjectRequest jsonRequest = new PatchTopicCommentRequest(Request.Method.POST, serverUrl, jsonObject, new NoopResponseListener(), new FailurePatchListener());
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);
	}
	
	/**
	 * Patches a single article comment with the disabled-state body.
	 * @param reply - {@link CommentInfo} entity to patch
	 */
	public static void patchArticleComment(Context context, CommentInfo reply) {
		String serverUrl = Constants.ARTICLE_URL + reply.getParentId() + "/article_comment/" + reply.getId() + ".json";
		
		JSONObject jsonObject = CommentManager.getInstance(context).buildDisabledJson();
Logger.logWarn("jSONObject=" + jsonObject.toString());
Logger.logWarn("url=" + serverUrl);

		// Same as the topic patch: POST with a "patch" method entry, no event on success, and
		// status 0 at index 0 on failure.
		JsonObjectRequest jsonRequest = new PatchArticleCommentRequest(Request.Method.POST, serverUrl, jsonObject, new LogResponseListener(), new PatchArticleErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);

	}
	
	/**
	 * Loads the comments of an account.
	 * @param accountId - id of the account on the server
	 * @param start - start index of the page
	 */
	public static void fetchComments(Context context, String accountId, int start) {
		// One fixed URL serves every account. The account id travels in the body from
		// buildAccountJson.
		String serverUrl = Constants.COMMENT_URL;
		
		JSONObject jsonObject = CommentManager.getInstance(context).buildAccountJson(accountId);
Logger.logWarn("jSONObject=" + jsonObject.toString());
Logger.logWarn("url=" + serverUrl);
		
		// start is not sent with DetailRequest. Only the listeners use it, for storage and for the
		// result index.
		JsonObjectRequest jsonRequest = new DetailRequest(Request.Method.POST, serverUrl, jsonObject, new DetailLoadListener(context, accountId, start), new DetailErrorListener(start));
		LiZhiApplication.getInstance().getRequestQueue().add(jsonRequest);

	}
	
	// Posts the result event on the main thread.
	private static void postResult(int status, int index) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(status, index));
	}
}
