/*
 * Background handling of a topic list reply: the list is parsed under ListSource.HOT with no query
 * at the stored position, and the outcome goes to MainThreadNotifier.notifyOnMain with 200 after
 * parsing, 404 for a 404 status or 0 otherwise, each time followed by the position and 0.
 */
package com.evrebex.lizhi.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.util.Constants;

class PositionResponseTask implements Runnable {

    final PositionResponseListener owner;

    final JSONObject response;

    PositionResponseTask(PositionResponseListener owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.has("list")) {
                TopicManager.getInstance(owner.context).parseTopicList(response, Constants.ListSource.HOT, null, owner.position);
                MainThreadNotifier.notifyOnMain(200, owner.position, 0);
                return;
            } else if (response.has("status")) {
                int status = response.getInt("status");
                if (200 == status) {

                } else if (404 == status) {
                    //没有数据
                    MainThreadNotifier.notifyOnMain(404, owner.position, 0);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on a JSONException, with neither key present, or for any status except 404.
        MainThreadNotifier.notifyOnMain(0, owner.position, 0);
    }
}
