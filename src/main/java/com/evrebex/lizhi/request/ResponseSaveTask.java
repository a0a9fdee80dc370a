/*
 * Runnable that imports the school data reply through SchoolManager on the thread
 * ContextResponseListener starts; nothing is reported when it finishes.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.dao.manager.SchoolManager;

import org.json.JSONObject;

class ResponseSaveTask implements Runnable {
	final ContextResponseListener listener;
	final JSONObject response;

	ResponseSaveTask(ContextResponseListener listener, JSONObject response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		SchoolManager.getInstance(listener.context).importSchools(response);
	}
}
