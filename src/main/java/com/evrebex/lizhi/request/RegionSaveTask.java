/*
 * Parses a region topic list on a worker thread and reports the outcome to the main thread with
 * kind 2.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

class RegionSaveTask implements Runnable {
	final RegionResponseListener listener;
	final JSONObject response;

	RegionSaveTask(RegionResponseListener listener, JSONObject response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			// A list key means success: TopicManager stores the topics, then status 200 is
			// reported and the method returns.
			if (response.has("list")) {
				TopicManager.getInstance(listener.context).parseTopicList(response, Constants.ListSource.REGION,
						listener.regionId, listener.requestId);
				MainThreadNotifier.notifyOnMain(200, listener.requestId, 2);
				return;
			} else if (response.has("status")) {
				int status = response.getInt("status");
				// Only a status of 404 is reported as 404; a status of 500, for example, falls
				// through to the status 0 report below.
				if (200 != status && 404 == status) {
					MainThreadNotifier.notifyOnMain(404, listener.requestId, 2);
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when neither key is present, when the status is not 404, or after a
		// JSONException.
		MainThreadNotifier.notifyOnMain(0, listener.requestId, 2);
	}
}
