/*
 * Background work for a feed response: stores the topic list under ListSource.OTHER with the
 * listener's query, then reports through MainThreadNotifier.notifyOnMain with 200 on success, 404
 * for a 404 status and 0 otherwise, always with 0 and 3 as the other two arguments.
 */
package com.evrebex.lizhi.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.util.Constants;

class FeedResponseTask implements Runnable {

    final FeedResponseListener owner;

    final JSONObject response;

    FeedResponseTask(FeedResponseListener owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.has("list")) {
                TopicManager.getInstance(owner.context).parseTopicList(response, Constants.ListSource.OTHER, owner.query, 0);
                MainThreadNotifier.notifyOnMain(200, 0, 3);
                return;
            } else if (response.has("status")) {
                int status = response.getInt("status");
                if (200 == status) {
                } else if (404 == status) {
                    //没有数据
                    MainThreadNotifier.notifyOnMain(404, 0, 3);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This fallback is reached on a JSONException, on a response with neither key, or on any
        // status except 404.
        MainThreadNotifier.notifyOnMain(0, 0, 3);
    }
}
