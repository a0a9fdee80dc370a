/*
 * On a failed chat request, this logs the error and posts a msg ChatReply with a fixed text, so
 * the chat screen still gets a reply event after a network failure.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

final class ChatErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		Logger.logWarn(error.getMessage());
		EventBus.getDefault().post(
				new ChatReply("msg", "\u62b1\u6b49\uff0c\u5c0f\u8354\u679d\u51fa\u8fdc\u95e8\u4e86\u3002", null));
	}
}
