package com.evrebex.lizhi.module.main.lizhiba;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.module.main.personal.OthersInfoActivity;

/**
 * 点击帖子作者进入个人主页
 */
class PostAuthorClickListener implements View.OnClickListener {

	final PostActivity activity;
	
	PostAuthorClickListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OthersInfoActivity.class);
		// The profile's accountId is the topic's getAccountId() value, the same value
		// PostLongClickListener compares with the current account.
		intent.putExtra("accountId", activity.topic.getAccountId());
		activity.startActivity(intent);		
	}

}
