/*
 * Long-press dialog for one article comment. On confirm it removes the comment from the screen,
 * saves it locally and reports it to the server, reaching the comment list through the listener
 * that opened it.
 */
package com.evrebex.lizhi.module.study;

import com.evrebex.lizhi.request.ApiRequests;
import com.evrebex.lizhi.customview.LongClickDialogFragment;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.util.Constants;

public class CommentDeleteDialog extends LongClickDialogFragment {
    final CommentLongClickListener owner;
    final CommentInfo comment;

    /**
     * The fragment framework needs a public no-arg constructor to re-create fragments. This one
     * leaves owner and comment null.
     */
    public CommentDeleteDialog() {
        this(null, false, null, null, null, null);
    }

    CommentDeleteDialog(CommentLongClickListener owner, boolean isMyComment, String nickname, Constants.ModerationTarget target, String idForTarget, CommentInfo comment) {
        super(isMyComment, nickname, target, idForTarget);
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onConfirm() {
        // After the base confirm, steps run in order: the count is lowered, the comment is taken
        // out of the shared list and the adapter is reloaded, then the flagged copy is saved and
        // patched.
        super.onConfirm();
        this.owner.activity.decreaseCommentCount(this.owner.activity.courseId);
        // Enable 0 marks the comment deleted before the local save, so the stored copy stays hidden.
        this.comment.setEnable(0);
        this.owner.activity.comments.remove(this.comment);
        this.owner.activity.adapter.setComments(this.owner.activity.comments);
        CommentManager.getInstance(this.owner.activity).saveComment(this.comment);
        ApiRequests.patchArticleComment(this.owner.activity, this.comment);
    }
}
