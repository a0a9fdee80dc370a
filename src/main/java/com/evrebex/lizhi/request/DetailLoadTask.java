/*
 * Runs on a worker thread, updates local comments for an account from one page response, then
 * posts a result event on the main thread with the start index. The status is 200 after an import,
 * 404 after a refresh on a 404 body, and 0 for any other body or a parse error.
 */
package com.evrebex.lizhi.request;

import android.os.Handler;
import android.os.Looper;

import com.evrebex.lizhi.dao.manager.CommentManager;

import org.json.JSONException;
import org.json.JSONObject;

class DetailLoadTask implements Runnable {
	final DetailLoadListener listener;
	final JSONObject object;
	
	DetailLoadTask(DetailLoadListener listener, JSONObject object) {
		this.listener = listener;
		this.object = object;
	}

	@Override
	public void run() {
		try {
			// A list key wins over status; the comments are imported for the account id and start
			// index with importTopicComments.
			if (object.has("list")) {
				CommentManager.getInstance(listener.context).importTopicComments(object, listener.id, listener.start);
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new PostResultTask(200, listener.start));
				return;
			}
			else if (object.has("status")) {
				// Example: {"status":404} refreshes and posts 404; {"status":200} without a list,
				// or {"status":500}, falls through to the 0 result.
				int status = object.getInt("status");
				if (200 != status) {
					if (404 == status) {
						// The refresh runs before the event is posted, so subscribers reacting to
						// 404 already see the updated local comments.
						CommentManager.getInstance(listener.context).refreshAccountComments(listener.id, listener.start);
						Handler mainHandler = new Handler(Looper.getMainLooper());
						mainHandler.post(new PostResultTask(404, listener.start));
						return;
					}
				}
			}
		} catch (JSONException e) {
			// A parse failure is only printed and ends in the 0 result below.
			e.printStackTrace();
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(0, listener.start));
	}

}
