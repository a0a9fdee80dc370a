/*
 * Static calls for a course's question records and the account's answers. loadRecord requests the
 * JSON array at the server address plus the item's question path, and ArrayCacheResponseListener
 * stores it. syncProfile posts the parsed answer result to the current account's answer URL.
 */
package com.evrebex.lizhi.request;

import android.content.Context;

import com.android.volley.Request;
import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.QuestionResult;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.QuestionManager;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.Logger;

import org.json.JSONObject;

public class ProfileApi {
	
	public static void loadRecord(Context context, Course2 item) {
		// getQuestion is appended directly to serverAddress, so it must carry any separator
		// itself.
		String url = LiZhiApplication.getInstance().serverAddress + item.getQuestion();
		Logger.logWarn("url=" + url);
		AppKeyRequest request = new AppKeyRequest(url, 
				new ArrayCacheResponseListener(item, context), 
				new ArrayErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}
	
	public static void syncProfile(Context context, QuestionResult pItem) {
		LessonDetail account = AccountManager.getInstance(context).getAccount();
		String accountId = account.getId();
		// For example, an account id u1 gives ACCOUNT_DETAIL_URL_2, then u1, then ANSWER_SUFFIX,
		// joined with no separator.
		String url = Constants.ACCOUNT_DETAIL_URL_2 + accountId + Constants.ANSWER_SUFFIX;
		JSONObject obj = QuestionManager.parseJson(pItem.getResult());
		Logger.logWarn("url=" + url);
		Logger.logWarn("jSONObject=" + obj.toString());
		// Posted; the response and any error are only logged.
		AppKeyJsonRequest request = new AppKeyJsonRequest(Request.Method.POST, url, obj, 
				new AnswerSyncResponseListener(), new AnswerSyncErrorListener());
		LiZhiApplication.getInstance().getRequestQueue().add(request);
	}
	
}
