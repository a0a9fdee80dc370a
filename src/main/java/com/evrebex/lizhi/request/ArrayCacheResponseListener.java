/*
 * Handles a successful JSON-array reply for one Course2 item by storing the raw array text as a
 * Question tied to the item's id.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Response;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.Question;
import com.evrebex.lizhi.dao.manager.QuestionManager;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONArray;

final class ArrayCacheResponseListener implements Response.Listener<JSONArray> {
	final Course2 item;
	final Context context;
	ArrayCacheResponseListener(Course2 item, Context context) {
		this.item = item;
		this.context = context;

	}

	@Override
	public void onResponse(JSONArray response) {
		Logger.logWarn("response=" + response.toString());
		// An empty array is skipped, so saveRecord is only called when the reply holds at least
		// one element.
		if (response.length() != 0) {
			Question question = new Question(item.getId(), 
					response.toString(), 0);
			QuestionManager.getInstance(context).saveRecord(question);
		}
	}
}
