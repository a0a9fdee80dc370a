/*
 * Imports a downloaded JSON file's "list" array as the first courses, on a background thread, and
 * reports the result. Success goes out through postStatus as a PageEvent carrying 200 with the
 * file name as its message. A 404 status reports 404, and anything else, including a
 * JSONException, reports 0. Both of these go through postPageResult with offset 0 and a null key.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.CourseManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonFileParser implements Runnable {
    final JsonFileListener listener;
    final JSONObject response;

    JsonFileParser(JsonFileListener listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.has("list")) {
                JSONArray articles = response.getJSONArray("list");
                // 导入数据库
                CourseManager.getInstance(this.listener.context)
                        .saveFirstCourse(articles);
                // 发出消息
                PageEvent.postStatus(200, this.listener.name);
                return;
            } else if (this.response.has("status")) {
                int status = this.response.getInt("status");
                if (200 != status
                        && 404 == status) {
                    PageEvent.postPageResult(404, 0, null);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageEvent.postPageResult(0, 0, null);
    }
}
