/*
 * Worker-thread step that hands the whole configuration response to CityManager for parsing; it
 * posts no event and reports nothing back.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.CityManager;

import org.json.JSONObject;

class ConfigSaveTask implements Runnable {
	final ConfigResponseListener listener;
	final JSONObject object;
	
	ConfigSaveTask(ConfigResponseListener listener, JSONObject object) {
		this.listener = listener;
		this.object = object;
	}
	
	@Override
	public void run() {
		CityManager.getInstance(listener.context).parseCities(object);
	}

}
