/*
 * Opens the writer to reply to the shown post. The click does nothing offline or before the topic
 * has loaded, and it sends users who are not logged in to the login prompt.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.module.study.WriteActivity;
import com.evrebex.lizhi.util.NetworkUtils;

/**
 * 帖子点击回复事件
 */
class PostReplyClickListener implements View.OnClickListener {

	final PostActivity activity;
	
	PostReplyClickListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(activity) && activity.topic != null) {
			if (!LiZhiApplication.getInstance().isLoggedIn()) {
				Intent loginAlert = new Intent(activity,
						LoginPromtActivity.class);
				activity.startActivity(loginAlert);
			} else {
				Intent intent = new Intent(activity, WriteActivity.class);
				intent.putExtra("topicId", activity.topicId);
				// Type 2 with a topicId marks a reply, and the result comes back to PostActivity's
				// onActivityResult with request code 0.
				intent.putExtra("type", 2);
				activity.startActivityForResult(intent, 0);
			}
		}
	}

}
