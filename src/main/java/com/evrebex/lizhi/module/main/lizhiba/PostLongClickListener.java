/*
 * On a long press of the post, opens the delete dialog. The verify flag is true only when the
 * current account wrote the topic, and the dialog also gets the topic content and topicId.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

import com.evrebex.lizhi.customview.LongClickDialogFragment;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.util.Constants;

/**
 * 长按操作
 */
class PostLongClickListener implements View.OnLongClickListener{

	final PostActivity activity;
	
	PostLongClickListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		String accountId = activity.topic.getAccountId();
		boolean verify = AccountManager.getInstance(activity)
				.isCurrentAccount(accountId);
		LongClickDialogFragment dialog = new PostDeleteDialog(this, verify,activity.topic.getContent(),Constants.ModerationTarget.TOPIC,activity.topicId);
		dialog.show(activity.getSupportFragmentManager(), "longclickdialog");
		// Returning false leaves the long click unconsumed, so the view's other long-press
		// handling still runs.
		return false;
	}

}
