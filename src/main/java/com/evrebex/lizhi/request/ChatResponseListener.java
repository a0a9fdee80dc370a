/*
 * Success callback for a chat question. It logs the response and lets ChatReply.dispatchReply post
 * a msg or course event. When dispatchReply returns false, for example because result is not
 * success or the type is unknown, it posts the fixed fallback msg reply instead.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class ChatResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	/**
	 * Passed to dispatchReply so CourseManager can parse course replies.
	 */
	final Context context;

	ChatResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());

		if (!ChatReply.dispatchReply(context, response)) {
			EventBus.getDefault().post(
					new ChatReply("msg", "\u62b1\u6b49\uff0c\u5c0f\u8354\u679d\u51fa\u8fdc\u95e8\u4e86\u3002", null));
		}
	}
}
