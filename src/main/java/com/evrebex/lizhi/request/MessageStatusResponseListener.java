/*
 * Imports a message list, sets the message_status flag on the application and posts
 * DetailLoader(200, 0). A reply without a list, or a JSONException during import, posts nothing.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.manager.MessageManager;
import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class MessageStatusResponseListener implements Response.Listener<JSONObject> {
	final Context context;

	MessageStatusResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		try {
			if (response.has("list")) {
				MessageManager.getInstance(context).importFromJson(response);
				// The flag is set only after the import returns, so an import that throws leaves
				// it unset.
				LiZhiApplication.getInstance().setFlag("message_status");
				EventBus.getDefault().post(new DetailLoader(200, 0));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
