/*
 * Static entry points that record a praise or report locally and then tell the server. Each method
 * picks an endpoint from the target kind, reads the current account's id, builds a JSON body
 * through PraiseManager or ReportManager, and wraps it in a request subclass whose headers carry
 * the verb. The request then goes onto the application's shared Volley queue. Local storage
 * changes before the network call, and the praise, unpraise and report listeners only log, so a
 * failed request leaves the local change in place. refresh instead downloads the account's praises
 * and hands them to CacheWriteResponseListener.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.Praise;
import com.evrebex.lizhi.dao.Report;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.dao.manager.ReportManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Constants.ModerationTarget;
import com.evrebex.lizhi.util.Constants.ReportTarget;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class ArticleActions {
	
	/**
	 * Marks the item as praised locally first, then posts the praise to the endpoint that matches
	 * the target kind.
	 */
	public static void submit(Context context, ReportTarget pTarget, String id) {
		PraiseManager manager = PraiseManager.getInstance(context);
		manager.savePraise(new Praise(id, null));
		// Any target outside the four cases below leaves url as the empty string.
		String url = "";
		switch (pTarget) {
		case ARTICLE: 
			url = Constants.ARTICLE_PRAISE_URL; 
			break;
		case COMMENT_ARTICLE:
			url = Constants.ARTICLE_COMMENT_PRAISE_URL;
			break;
		case TOPIC:
			url = Constants.TOPIC_PRAISE_URL;
			break;
		case COMMENT_TOPIC:
			url = Constants.TOPIC_COMMENT_PRAISE_URL;
			break;
		}
		// The current account's id identifies who gives the praise.
		AccountManager manager2 = AccountManager.getInstance(context);
		LessonDetail account = manager2.getAccount();
		String userId = account.getId();
		// buildPraiseParams receives the target kind, the item id and the user id, so one builder
		// serves all four endpoints.
		JSONObject obj = PraiseManager.getInstance(context).buildPraiseParams(pTarget, id, userId);
		Logger.logWarn("obj=" + obj.toString());
		Logger.logWarn("url=" + url);
		// Sent as POST with only the appKey parameter.
		JsonObjectRequest request = new DefaultRequest(Request.Method.POST, url, obj, 
				new ResponseLogListener(), new PraiseSubmitErrorListener());
		// The queue runs the request asynchronously, so this method returns before any reply
		// arrives.
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}
	
	/**
	 * Reverse of submit: it deletes the local praise, then sends the same parameters to the same
	 * endpoint, with DeleteRequest adding a method=delete header to the POST.
	 */
	public static void remove(Context context, ReportTarget pTarget, String id) {
		PraiseManager manager = PraiseManager.getInstance(context);
		manager.deletePraise(new Praise(id, null));
		String url = "";
		switch (pTarget) {
		case ARTICLE: 
			url = Constants.ARTICLE_PRAISE_URL; 
			break;
		case COMMENT_ARTICLE:
			url = Constants.ARTICLE_COMMENT_PRAISE_URL;
			break;
		case TOPIC:
			url = Constants.TOPIC_PRAISE_URL;
			break;
		case COMMENT_TOPIC:
			url = Constants.TOPIC_COMMENT_PRAISE_URL;
			break;
		}
		AccountManager manager2 = AccountManager.getInstance(context);
		LessonDetail account = manager2.getAccount();
		String userId = account.getId();
		JSONObject obj = PraiseManager.getInstance(context).buildPraiseParams(pTarget, id, userId);
		Logger.logWarn("obj=" + obj.toString());
		Logger.logWarn("url=" + url);
		// The body matches the one in submit; only the header set and the listeners differ.
		JsonObjectRequest request = new DeleteRequest(Request.Method.POST, url, obj, 
				new TopicResponseListener(), new TopicErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Fetches the current account's praises from the endpoint for the target kind; the body
	 * carries only the user id, and FetchRequest adds method=get.
	 */
	public static void refresh(Context context, ReportTarget target, String type) {
		String url = "";
		switch (target) {
		case ARTICLE:
			url = Constants.ARTICLE_PRAISE_URL;
			break;
		case COMMENT_ARTICLE:
			url = Constants.ARTICLE_COMMENT_PRAISE_URL;
			break;
		case TOPIC:
			url = Constants.TOPIC_PRAISE_URL;
			break;
		case COMMENT_TOPIC:
			url = Constants.TOPIC_COMMENT_PRAISE_URL;
			break;
		}
		AccountManager accountManager = AccountManager.getInstance(context);
		LessonDetail detail = accountManager.getAccount();
		String userId = detail.getId();
		JSONObject obj = PraiseManager.getInstance(context).buildAccountParams(userId);
		Logger.logWarn("obj=" + obj.toString());
		Logger.logWarn("url=" + url);
		JsonObjectRequest request = new FetchRequest(Request.Method.POST, url, obj, 
				new CacheWriteResponseListener(context), new CacheErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Records the report locally under the comment id, then posts it to the endpoint for the
	 * moderation kind.
	 */
	public static void submitComment(Context context, ModerationTarget pType, String pCommentId) {
		ReportManager manager = ReportManager.getInstance(context);
		manager.saveReport(new Report(pCommentId));
		String url = "";
		switch (pType) {
		case COMMENT_ARTICLE:
			url = Constants.ARTICLE_COMMENT_REPORT_URL;
			break;
		case TOPIC:
			url = Constants.TOPIC_REPORT_URL;
			break;
		case COMMENT_TOPIC:
			url = Constants.TOPIC_COMMENT_REPORT_URL;
			break;
		// Any other ModerationTarget value reaches this branch with url still empty.
		default:
			break;
		}
		AccountManager manager2 = AccountManager.getInstance(context);
		LessonDetail account = manager2.getAccount();
		String userId = account.getId();
		JSONObject obj = ReportManager.getInstance(context).buildReportJson(pType, pCommentId, userId);
		Logger.logWarn("obj=" + obj.toString());
		Logger.logWarn("url=" + url);
		JsonObjectRequest request = new ReportRequest(Request.Method.POST, url, obj, 
				new CommentResponseListener(), new ReportErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}
}
