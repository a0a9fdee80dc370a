/*
 * Maps the status in a server reply to an AccountApi event on the default EventBus. Statuses 200,
 * 462 and 463 are forwarded as they are. Any other status, a missing status key or a JSONException
 * becomes 0. The first two constructor values are 3 and 0 in every post here.
 */
package com.evrebex.lizhi.request;

import com.evrebex.lizhi.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class StatusResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());

		if (response.has("status")) {
			try {
				int status = response.getInt("status");
				if (200 == status) {
					EventBus.getDefault().post(new AccountApi(3, 0, 200));
				} else if (462 == status) {
					EventBus.getDefault().post(new AccountApi(3, 0, 462));
				} else if (463 == status) {
					EventBus.getDefault().post(new AccountApi(3, 0, 463));
				} else {
					EventBus.getDefault().post(new AccountApi(3, 0, 0));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				EventBus.getDefault().post(new AccountApi(3, 0, 0));
			}
		} else {
			EventBus.getDefault().post(new AccountApi(3, 0, 0));
		}
	}
}
