/*
 * Event carrying a course search outcome, plus the static calls that start a search or a hot-trend
 * load. searchCourses queues a request whose listeners post this event, either with status 200 and
 * a list or with status 0 and null. loadHotTrends has its reply stored by HotTrendsSaveTask, and a
 * failed load also posts a status 0 result of this type.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class CourseSearchResult {
	public List<Course2> courses;
	public int status;

	public CourseSearchResult(List<Course2> courses, int status) {
		this.courses = courses;
		this.status = status;
	}

	public static void searchCourses(Context context, String keyword) {
		// Stays null if encoding throws, and string concatenation then puts the text null into the
		// URL as the title.
		String encoded = null;
		try {
			encoded = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = LiZhiApplication.getInstance().serverAddress;
		// The keyword goes in the title query parameter and the key in the URL; method code 1
		// below is Volley's POST with a null body.
		url += "/talkrobot/talkrobot/searchCourses.do?appKey=YOUR_APP_KEY&title=" + encoded;
		Logger.logWarn("url=" + url);
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(1, url, (JSONObject) null,
				new CourseSearchResponseListener(context), new CourseSearchErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

	public static void loadHotTrends(Context context) {
		String url = LiZhiApplication.getInstance().serverAddress;
		// The key is the only parameter, and a successful reply is stored through HotWordManager
		// instead of being posted as an event.
		url += "/talkrobot/talkrobot/getHotTrends.do?appKey=YOUR_APP_KEY";
		Logger.logWarn("url=" + url);
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(1, url, (JSONObject) null, new HotTrendsResponseListener(context),
				new HotTrendsErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}
}
