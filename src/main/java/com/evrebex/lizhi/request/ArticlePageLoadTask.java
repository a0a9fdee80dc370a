/*
 * Runs on a worker thread, imports the page when the body has a list, and then posts one result
 * event on the main thread carrying the page start index. The status is 200 when the list was
 * imported, 404 when the body's status is 404, and 0 otherwise.
 */
package com.evrebex.lizhi.request;

import android.os.Handler;
import android.os.Looper;

import com.evrebex.lizhi.dao.manager.CommentManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an article comment page response and imports the comments locally.
 */
class ArticlePageLoadTask implements Runnable {
	final ArticlePageLoadListener listener;
	final JSONObject object;
	
	ArticlePageLoadTask(ArticlePageLoadListener listener, JSONObject object) {
		this.listener = listener;
		this.object = object;
	}

	@Override
	public void run() {
		try {
			// A list key is checked before status and wins over it; the import passes 3 as its
			// last argument, where the topic task passes 2.
			if (object.has("list")) {
				CommentManager.getInstance(listener.context).importParentComments(object, listener.id, listener.start, 3);
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new PostResultTask(200, listener.start));
				return;
			}
			else if (object.has("status")) {
				// Example: {"status":404} posts 404; {"status":200} without a list, or
				// {"status":500}, falls through to the 0 result at the end.
				int status = object.getInt("status");
				if (200 != status) {
					if (404 == status) {
						Handler mainHandler = new Handler(Looper.getMainLooper());
						mainHandler.post(new PostResultTask(404, listener.start));
						return;
					}
				}
			}
		} catch (JSONException e) {
			// A parse failure, such as a non-integer status, is only printed and also ends in the
			// 0 result.
			e.printStackTrace();
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(0, listener.start));
	}

}
