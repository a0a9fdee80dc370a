/*
 * Turns a course search reply into a CourseSearchResult event. Only when result is success does
 * CourseManager parse the data array, and the list is then posted with status 200. Any other
 * result, or a JSONException such as a missing data array, posts null with status 0. Subscribers
 * therefore see a list only together with status 200.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CourseSearchResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final Context context;

	CourseSearchResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		try {
			// The has check keeps getString from throwing when result is absent; such a reply
			// takes the status 0 branch.
			if (response.has("result") && "success".equals(response.getString("result"))) {
				JSONArray data = response.getJSONArray("data");
				List<Course2> courses = CourseManager.getInstance(context).parseCourses(data);
				EventBus.getDefault().post(new CourseSearchResult(courses, 200));
			} else {
				EventBus.getDefault().post(new CourseSearchResult(null, 0));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			EventBus.getDefault().post(new CourseSearchResult(null, 0));
		}
	}
}
