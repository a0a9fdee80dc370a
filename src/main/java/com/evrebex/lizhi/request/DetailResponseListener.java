/*
 * Parses an account lookup response in the callback itself, with no worker thread or handler. It
 * reads only the first list entry, turns it into a LessonDetail through AccountManager and saves
 * it, then posts an AccountApi event directly on the default EventBus.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.android.volley.Response.Listener;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailResponseListener implements Listener<JSONObject> {
	final Context context;
	
	DetailResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		Logger.logWarn("response=" + response.toString());
		try {
			if (response.has("list")) {
				// An empty list or a missing list key saves nothing and posts no event.
				if (response.getJSONArray("list").length() > 0) {
					JSONObject jsonObject = response.getJSONArray("list").getJSONObject(0);
					LessonDetail account = AccountManager.getInstance(context).parseAccount(jsonObject);
					AccountManager.getInstance(context).saveAccount(account);
					
					// Posted only after saveAccount returns, so subscribers can read the stored
					// account.
					EventBus.getDefault().post(new AccountApi(3,0,200));
				}
			}
		} catch (JSONException e) {
			// A parse failure is printed and no event is posted, so subscribers are not told of
			// it.
			e.printStackTrace();
		}
		
	}

}
