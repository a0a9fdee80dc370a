/*
 * Opens a moderation dialog for a long-pressed comment, telling it whether the current account
 * wrote the comment and passing the comment's content and id.
 */
package com.evrebex.lizhi.module.study;

import com.evrebex.lizhi.adapter.CommentAdapter;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.manager.AccountManager;
import com.evrebex.lizhi.util.Constants;

class CommentLongClickListener implements CommentAdapter.CommentLongClickListener {
    final CommentActivity activity;

    CommentLongClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(int position) {
        // The position indexes the activity's comments list directly, so it must match the
        // adapter's order.
        CommentInfo comment = this.activity.comments.get(position);
        boolean isMyComment = AccountManager.getInstance(this.activity).isCurrentAccount(comment.getAccountId());
        new CommentDeleteDialog(this, isMyComment, comment.getContent(), Constants.ModerationTarget.COMMENT_ARTICLE, comment.getId(), comment).show(this.activity.getSupportFragmentManager(), "longclickdialog");
    }
}
