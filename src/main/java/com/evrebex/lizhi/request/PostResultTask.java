/*
 * Main-thread runnable that wraps a status and page index in an ApiRequests object and posts it on
 * the default EventBus.
 */
package com.evrebex.lizhi.request;

import de.greenrobot.event.EventBus;

final class PostResultTask implements Runnable {
	final int status;
	final int index;
	
	PostResultTask(int status, int index) {
		this.status = status;
		this.index = index;
	}
	
	@Override
	public void run() {
		EventBus.getDefault().post(new ApiRequests(status, index));
	}

}
