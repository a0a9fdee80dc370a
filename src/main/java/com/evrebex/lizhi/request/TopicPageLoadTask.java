package com.evrebex.lizhi.request;

import android.os.Handler;
import android.os.Looper;

import com.evrebex.lizhi.dao.manager.CommentManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on a worker thread, updates local topic comments from one page response, then posts a
 * result event on the main thread carrying the start index. The status is 200 after an import, 404
 * after a refresh on a 404 body, and 0 otherwise.
 */
class TopicPageLoadTask implements Runnable {
	final TopicPageLoadListener listener;
	final JSONObject object;
	
	TopicPageLoadTask(TopicPageLoadListener listener, JSONObject object) {
		this.listener = listener;
		this.object = object;
	}

	@Override
	public void run() {
		try {
			if (object.has("list")) {
				// A list key wins over status; the import passes 2 as its last argument, where the
				// article task passes 3.
				CommentManager.getInstance(listener.context).importParentComments(object, listener.id, listener.start, 2);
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
						// 404 see the refreshed local comments.
						CommentManager.getInstance(listener.context).refreshParentComments(listener.id, listener.start);
						Handler mainHandler = new Handler(Looper.getMainLooper());
						mainHandler.post(new PostResultTask(404, listener.start));
						return;
					}
				}
			}
		} catch (JSONException e) {
			// A parse failure is only printed and ends in the 0 result.
			e.printStackTrace();
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(0, listener.start));
	}

}
