package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.CommentAdapter;
import com.evrebex.lizhi.customview.LongClickDialogFragment;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.LessonDetail;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.dao.manager.RegionManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.util.Constants;

/**
 * 评论长按操作
 */
class CommentItemLongClickListener implements CommentAdapter.CommentLongClickListener {

	final PostActivity activity;
	
	CommentItemLongClickListener(PostActivity postActivity){
		activity = postActivity;
	}

	@Override
	public void onItemLongClick(int position) {
		// verify stays false unless there is a comment, a logged-in account, a topic id and a
		// visible stored topic. It becomes true when the account is an admin of the topic's
		// region, taken from getParentId(), or when it wrote the comment.
		boolean verify = false;
		CommentInfo comment = activity.comments.get(position);
		if (comment == null) {
			verify = false;
		} else {						
			LessonDetail account = AccountManager
					.getInstance(activity).getAccount();
			if (account == null) {
				verify = false;
			} else {
				String topicId = comment.getParentId();
				if (topicId == null) {
					verify = false;
				} else {
					Course topic = TopicManager.getInstance(activity).findVisibleTopic(topicId);
					if (topic == null) {
						verify = false;
					} else {
						boolean isMentor = RegionManager.getInstance(activity).isAccountAdmin(account.getId(), topic.getParentId());
						if (!isMentor) {
							verify = AccountManager.getInstance(activity).isCurrentAccount(comment.getAccountId());
						} else {
							verify = true;
						}
					}
				}
			}
		}
		LongClickDialogFragment dialog = new CommentDeleteDialog(this,verify,comment.getContent(),Constants.ModerationTarget.COMMENT_TOPIC,comment.getId(), comment);
		dialog.show(activity.getSupportFragmentManager(), "longclickdialog");
	}

}
