/*
 * Opens the profile screen of a comment's author when tapped, passing the author's account id
 * under the "accountId" extra. The tap is dropped silently when no network is available, so no
 * screen opens offline.
 */
package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.module.main.personal.OthersInfoActivity;
import com.evrebex.lizhi.util.NetworkUtils;

class OthersInfoClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	final CommentInfo item;

	OthersInfoClickListener(CommentAdapter _owner,CommentInfo _item) {
		owner = _owner;
		item = _item;
	}

	public void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(owner.activity)) {
			Intent intent = new Intent(owner.activity, OthersInfoActivity.class);
			intent.putExtra("accountId", item.getAccountId());
			owner.activity.startActivity(intent);
		}
	}
}
