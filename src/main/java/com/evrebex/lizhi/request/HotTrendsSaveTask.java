/*
 * Runnable that imports a hot-trends reply through HotWordManager, using the listener's context,
 * on the thread HotTrendsResponseListener starts; nothing is reported afterwards.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.HotWordManager;

import org.json.JSONObject;

class HotTrendsSaveTask implements Runnable {
	final HotTrendsResponseListener listener;
	final JSONObject response;

	HotTrendsSaveTask(HotTrendsResponseListener listener, JSONObject response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		HotWordManager.getInstance(listener.context).importFromJson(response);
	}
}
