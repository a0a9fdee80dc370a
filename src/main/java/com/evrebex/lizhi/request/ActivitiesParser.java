/*
 * Runs on a background thread to import one home-page response into the database and report the
 * outcome as a PageEvent keyed "0" at the listener's start offset. Activities, when present, are
 * imported first, whether or not the rest of the response is usable. A "list" array syncs the home
 * courses and reports 200. Without a list, a status of 404 reports 404. Every other path,
 * including a JSONException, falls through to report 0.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.CourseManager;
import com.evrebex.lizhi.dao.manager.LiZhiEventManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActivitiesParser implements Runnable {
    final ActivitiesListener listener;
    final JSONObject response;

    ActivitiesParser(ActivitiesListener listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.has("activities")) {
                JSONArray activities = response.getJSONArray("activities");
                // 导入数据库
                LiZhiEventManager.getInstance(this.listener.context).importEvents(activities);
            }
            if (!response.has("list")) {
                if (response.has("status")
                        && 404 == response.getInt("status")) {
                    PageEvent.postPageResult(404, this.listener.start, "0");
                    return;
                }
            } else {
                JSONArray articles = response.getJSONArray("list");
                // 导入数据库
                CourseManager.getInstance(this.listener.context).syncHomeCourses(articles, this.listener.start);
                // 发出消息
                PageEvent.postPageResult(200, this.listener.start, "0");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when there is no list and no 404 status, or when reading the response threw.
        PageEvent.postPageResult(0, this.listener.start, "0");
    }
}
