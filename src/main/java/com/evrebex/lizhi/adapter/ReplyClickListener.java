/*
 * Starts the reply editor for a comment. Offline taps are ignored, guests go to the login prompt,
 * and signed-in users get WriteActivity started for a result. The extras carry the adapter's floor
 * as "type", the comment's parent id under a key chosen by floor, and the id of the comment being
 * answered.
 */
package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.module.study.WriteActivity;
import com.evrebex.lizhi.util.NetworkUtils;

class ReplyClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	final CommentInfo item;

	ReplyClickListener(CommentAdapter _owner, CommentInfo _item) {
		owner = _owner;
		item = _item;
	}

	public void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(owner.activity)) {
			if (LiZhiApplication.getInstance().isGuest()) {
				owner.activity.startActivity(new Intent(owner.activity,
						LoginPromtActivity.class));
			} else {
				Intent intent = new Intent(owner.activity,
						WriteActivity.class);
				intent.putExtra("type", owner.floor);
				// Floor 4 puts the parent id under "courseId", and any other floor puts it under
				// "topicId".
				if (4 == owner.floor)
					intent.putExtra("courseId", item.getParentId());
				else
					intent.putExtra("topicId", item.getParentId());
				intent.putExtra("commentId", item.getId());
				// Request code 0 sends the editor's result back to owner.activity's
				// onActivityResult.
				owner.activity.startActivityForResult(intent, 0);
			}
		}
	}
}
