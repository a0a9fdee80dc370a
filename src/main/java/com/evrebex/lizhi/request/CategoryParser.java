/*
 * Imports one category page response on a background thread and reports it as a PageEvent keyed by
 * the category's id at the listener's start offset. A "list" array is synced into channel courses
 * and reported as 200. A status of 404 without a list is reported as 404. Any other outcome,
 * including a JSONException, is reported as 0.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.CourseManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryParser implements Runnable {
    final CategoryListener listener;
    final JSONObject response;

    CategoryParser(CategoryListener listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (this.response.has("list")) {
                JSONArray articles = this.response.getJSONArray("list");
                // 导入数据库
                CourseManager.getInstance(this.listener.context).syncChannelCourses(articles,
                        this.listener.category.getId(), this.listener.start);
                // 发出消息
                PageEvent.postPageResult(200, this.listener.start,
                        this.listener.category.getId());
                return;
            } else if (this.response.has("status")) {
                int status = this.response.getInt("status");
                if (200 != status
                        && 404 == status) {
                    PageEvent.postPageResult(404, this.listener.start,
                            this.listener.category.getId());
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Covers a missing list with no status, any status other than 404, and parse failures.
        PageEvent.postPageResult(0, this.listener.start,
                this.listener.category.getId());
    }
}
