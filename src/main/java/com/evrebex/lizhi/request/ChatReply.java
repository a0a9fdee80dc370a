/*
 * Event object for one chat answer, plus the code that asks the server and turns its JSON into
 * these events. askQuestion URL-encodes the question and queues the request, and
 * ChatResponseListener passes the reply to dispatchReply. dispatchReply posts a msg or course
 * ChatReply on the default EventBus. When it returns false, or the request fails, the listeners
 * post a fallback msg reply, so a reply event follows both success and failure.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatReply {
	/**
	 * In the replies built here, type is msg or course; content is set for msg, course is set for
	 * course, and the other stays null.
	 */
	public String content;
	public Course2 course;
	public String type;

	public ChatReply(String type, String content, Course2 course) {
		this.content = content;
		this.course = course;
		this.type = type;
	}

	public static void askQuestion(Context context, String question) {
		try {
			// If encoding throws, the raw question is used unchanged, because the exception is
			// only printed.
			question = URLEncoder.encode(question, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = LiZhiApplication.getInstance().serverAddress;
		// The question is sent in the query string rather than a body, which is why it is encoded
		// first.
		url += "/talkrobot/talkrobot/getResponse.do?appKey=YOUR_APP_KEY&question=" + question;
		Logger.logWarn("url=" + url);
		// Method code 1 is Volley's POST, but the body is null, so all data travels in the URL.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(1, url, (JSONObject) null, new ChatResponseListener(
				context), new ChatErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Returns true only after posting an event, which needs result to be success and type to be
	 * msg or course. A missing key, any other value or a JSONException gives false, so the caller
	 * posts its fallback. For example, {result:success, type:msg, content:hi} posts a msg reply
	 * with content hi. A course reply has an object as its content, and CourseManager parses it.
	 */
	static boolean dispatchReply(Context context, JSONObject response) {
		if (response.has("result")) {
			try {
				if ("success".equals(response.getString("result")) && response.has("type")) {
					String type = response.getString("type");

					if ("msg".equals(type)) {
						String content = response.getString("content");
						Logger.logWarn("message=" + content);

						EventBus.getDefault().post(new ChatReply("msg", content, null));
						return true;
					}

					if ("course".equals(type)) {
						JSONObject content = response.getJSONObject("content");
						Course2 course = CourseManager.getInstance(context).parseCourse(content);

						EventBus.getDefault().post(new ChatReply("course", null, course));
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
