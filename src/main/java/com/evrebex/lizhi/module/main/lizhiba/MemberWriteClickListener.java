/*
 * Starts writing a new post in the member screen's region. Offline the click does nothing, users
 * who are not logged in get the login prompt, and everyone else gets the writer, opened for a
 * result.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.module.study.WriteActivity;
import com.evrebex.lizhi.util.NetworkUtils;

/**
 * 发帖点击事件
 */
class MemberWriteClickListener implements View.OnClickListener {

	final MemberActivity activity;
	
	MemberWriteClickListener(MemberActivity memberActivity){
		activity = memberActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			if (!LiZhiApplication.getInstance().isLoggedIn()) {
				Intent loginAlert = new Intent(activity,
						LoginPromtActivity.class);
				activity.startActivity(loginAlert);
			} else {
				Intent intent = new Intent(activity, WriteActivity.class);
				// Type 0 together with regionId asks for a new post in that region, while the
				// reply listener uses type 2 with a topicId.
				intent.putExtra("type", 0);
				intent.putExtra("regionId",activity.regionId);
				activity.startActivityForResult(intent, 0);
			}
		}
	}

}
