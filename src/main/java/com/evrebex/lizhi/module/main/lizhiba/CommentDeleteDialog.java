/*
 * Confirms deleting a comment from a post screen, reaching that screen through the long-click
 * listener's activity field. After the base confirm step it lowers the comment count, sets enable
 * to 0 on the comment, takes it out of the shared list, saves it locally, sends a patch request
 * and updates the empty state.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.LongClickDialogFragment;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.request.ApiRequests;
import com.evrebex.lizhi.util.Constants;

public class CommentDeleteDialog extends LongClickDialogFragment {
	
	final CommentItemLongClickListener listener;
	final CommentInfo comment;
	
	public CommentDeleteDialog() {
		this(null, false, null, null, null, null);
	}

	CommentDeleteDialog(CommentItemLongClickListener commentLongClickListener,boolean verify, String description,Constants.ModerationTarget type, String remoteId,CommentInfo comment){
		super(verify,description,type,remoteId);
		listener = commentLongClickListener;
		this.comment = comment;
	}
	
	@Override
	public void onConfirm() {
		super.onConfirm();
		listener.activity.decrementCommentCount();
		comment.setEnable(0);
		// The adapter is given the same list right after the removal, so the shown rows match
		// activity.comments.
		listener.activity.comments.remove(comment);
		listener.activity.adapter.setComments(listener.activity.comments);
		CommentManager.getInstance(listener.activity).saveComment(comment);
		ApiRequests.patchTopicComment(listener.activity, comment);
		listener.activity.updateEmptyState();
	}
}
