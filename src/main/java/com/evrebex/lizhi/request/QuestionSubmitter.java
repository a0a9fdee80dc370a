/*
 * Sends a user's text, together with the current account id, as a POST to SHARE_SCORE_URL.
 * HistoryManager.buildArticleRequest builds the body, and AppKeyBodyRequest adds the appKey
 * header.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.HistoryManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class QuestionSubmitter {
	public static void submitQuestion(Context context, String text) {
		// getAccount must not return null here, since getId is called on its result without
		// a check.
		LessonDetail account = AccountManager.getInstance(context).getAccount();
		JSONObject jSONObject = HistoryManager.getInstance(context).buildArticleRequest(text,
				account.getId());
		Logger.logWarn("jSONObject=" + jSONObject.toString());
		Logger.logWarn("url=" + Constants.SHARE_SCORE_URL);
		// The reply and any error are only logged, so nothing reports the outcome back to the
		// caller.
		AppKeyBodyRequest request = new AppKeyBodyRequest(Request.Method.POST, Constants.SHARE_SCORE_URL,
				jSONObject, new SubmitResponseListener(), new SubmitErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}

}
