package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.module.main.personal.OthersInfoActivity;
import com.evrebex.lizhi.util.NetworkUtils;

/**
 * Opens OthersInfoActivity with the topic's accountId. Without network, the tap is
 * ignored.
 */
class AvatarClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	final Course topic;

	AvatarClickListener(PostAdapter adapter, Course topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		// Jump to other user's info
		if (NetworkUtils.isNetworkAvailable(adapter.context)) {
			Intent i = new Intent(adapter.context, OthersInfoActivity.class);
			i.putExtra("accountId", topic.getAccountId());
			adapter.context.startActivity(i);
		}
	}

}
