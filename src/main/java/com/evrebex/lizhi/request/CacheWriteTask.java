/*
 * Runnable started by CacheWriteResponseListener that passes the fetched JSON to
 * PraiseManager.importPraises, using the listener's context to reach the manager.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.PraiseManager;

import org.json.JSONObject;

class CacheWriteTask implements Runnable {
	
	final CacheWriteResponseListener listener;
	final JSONObject object;
	
	CacheWriteTask(CacheWriteResponseListener listener, JSONObject object) {
		this.listener = listener;
		this.object = object;
	}
	
	@Override
	public void run() {
		PraiseManager.getInstance(listener.context).importPraises(object);
	}

}
