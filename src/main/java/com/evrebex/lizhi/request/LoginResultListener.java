/*
 * Handles the reply to login. With "accessToken" the account is stored, avatar and background
 * image URLs are resolved for its id, and the application is notified. Without one, mode 0 turns
 * the attempt into registration with the captured account. Any other mode maps status 404 and 461
 * to events with those codes and every other status to code 0. In a non-zero mode, a reply with
 * neither key posts nothing.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.util.Constants;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultListener implements com.android.volley.Response.Listener<JSONObject> {

	final Context context;
	final int mode;
	final LessonDetail account;

	LoginResultListener(Context context, int loginMode, LessonDetail account) {
		this.context = context;
		this.mode = loginMode;
		this.account = account;
	}

	public void onResponse(JSONObject response) {
		if (response.has("accessToken")) {
			try {
				// This local variable shadows the field: it is the account parsed from the server
				// reply, whose id is used below.
				LessonDetail account = AccountApi.handleLoginResponse(context,
						response);
				LiZhiApplication.getInstance().resolveImageUrl(
						account.getId(), Constants.ImageKind.AVATAR);
				LiZhiApplication.getInstance().resolveImageUrl(
						account.getId(), Constants.ImageKind.BACKGROUND);
				LiZhiApplication.getInstance().onAccountReady();
			} catch (JSONException e) {
				e.printStackTrace();
				EventBus.getDefault().post(
						new AccountApi(2,
								0, 0));
			}
		} else {
			if (mode == 0) {
				// The same LessonDetail that was sent to login is reused, so registration goes out
				// with the same fields.
				AccountApi.register(context, account);
			} else {
				if (response.has("status")) {
					try {
						int status = response.getInt("status");
						if (404 == status) {
							EventBus.getDefault()
									.post(new AccountApi(
											2,
											0,
											404));
						} else if (461 == status) {
							EventBus.getDefault().post(new AccountApi(
									2, 0,
									461));
						} else {
							EventBus.getDefault().post(
									new AccountApi(2,
											0,
											0));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						EventBus.getDefault().post(
								new AccountApi(2,
										0, 0));
					}
				}
			}
		}
	}

}
