/*
 * Worker-thread step that hands a channel array to ChannelManager for parsing, then posts a
 * CategoryLoader event on the default EventBus.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

import com.evrebex.lizhi.dao.manager.ChannelManager;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

class SaveListTask implements Runnable {
	final CategoryResponseListener listener;
	final JSONArray array;
	
	SaveListTask(CategoryResponseListener listener, JSONArray array) {
		this.listener = listener;
		this.array = array;
	}
	
	@Override
	public void run() {
		try {
			// An empty array skips both the parse and the event, so subscribers hear nothing.
			if (array.length() != 0) {
				ChannelManager.getInstance(listener.context).parseChannels(array);
				EventBus.getDefault().post(new CategoryLoader());
			}
		} catch (JSONException e) {
			// A parse failure is logged and no event is posted.
			Logger.logError(e.toString());
		}
	}

}
