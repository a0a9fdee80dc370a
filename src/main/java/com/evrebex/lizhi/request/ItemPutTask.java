/*
 * Worker-thread step after a topic comment post: it posts a result with index 0 on the main
 * thread. On status 200 the returned id is set on the comment, which is then saved locally. On 404
 * nothing is saved; any other body gives 0.
 */
package com.evrebex.lizhi.request;

import android.os.Handler;
import android.os.Looper;

import com.evrebex.lizhi.dao.manager.CommentManager;

import org.json.JSONException;
import org.json.JSONObject;

class ItemPutTask implements Runnable {
	final ItemPutResponseListener listener;
	final JSONObject object;
	
	ItemPutTask(ItemPutResponseListener listener, JSONObject object) {
		this.listener = listener;
		this.object = object;
	}
	
	@Override
	public void run() {
		try {
			if (object.has("status")) {
				int status = object.getInt("status");
				if (200 == status) {
					// If a 200 body lacks an id, getString throws, the comment stays unsaved and
					// the result is 0.
					String commentId = object.getString("id");
					listener.comment.setId(commentId);
					// Saving after setId means the local copy is keyed by the server id.
					CommentManager.getInstance(listener.context).saveComment(listener.comment);
					
					Handler mainHandler = new Handler(Looper.getMainLooper());
					mainHandler.post(new PostResultTask(200, 0));
					return;
				}
				else if (404 == status) {
					Handler mainHandler = new Handler(Looper.getMainLooper());
					mainHandler.post(new PostResultTask(404, 0));
					return;
				}
			}
		} catch (JSONException e) {
			// Parse errors are only printed and end in the 0 result.
			e.printStackTrace();
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new PostResultTask(0, 0));
	}

}
