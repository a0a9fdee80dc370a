/*
 * Toggles the like on one comment row when its like button is tapped. Offline taps are ignored,
 * guests are sent to the login prompt, and otherwise the praise state flips. PraiseManager reports
 * whether the comment is already praised, CommentManager.adjustPraise changes the comment's count,
 * the row's label and icon are redrawn from that count, and ArticleActions reports the change to a
 * target chosen by the adapter's floor.
 */
package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.CommentInfo;
import com.evrebex.lizhi.dao.manager.CommentManager;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.request.ArticleActions;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.util.AnimationHelper;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.NetworkUtils;

class CommentLikeClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	final CommentInfo item;
	/**
	 * Row views captured at bind time; the new count and icon are written straight into them, so
	 * the row updates without the adapter binding it again.
	 */
	final CommentAdapter.CommentViewHolder viewHolder;

	CommentLikeClickListener(CommentAdapter _owner, CommentInfo _item,
			final CommentAdapter.CommentViewHolder _viewHolder) {
		owner = _owner;
		item = _item;
		viewHolder = _viewHolder;

	}

	public void onClick(final View view) {
		if (NetworkUtils.isNetworkAvailable(owner.activity)) {
			if (LiZhiApplication.getInstance().isGuest()) {
				owner.activity.startActivity(new Intent(owner.activity,
						LoginPromtActivity.class));
			} else {
				// An existing praise means this tap removes it. adjustPraise with false runs
				// before getPraise, so the label shows the count after the change.
				if (PraiseManager.getInstance(owner.activity).hasPraise(
						item.getId())) {
					CommentManager.getInstance(owner.activity).adjustPraise(
							item, false);
					viewHolder.likeText.setText(item.getPraise()
							.toString());
					viewHolder
							.likeText
							.setCompoundDrawablesWithIntrinsicBounds(
									owner.activity.getResources().getDrawable(
											R.drawable.icn_like_small_selector),
									null, null, null);
					// Floor 4 reports against COMMENT_ARTICLE; every other floor value uses
					// COMMENT_TOPIC. The like branch below splits on floor the same way.
					if (4 == owner.floor)
						ArticleActions.remove(owner.activity,
								Constants.ReportTarget.COMMENT_ARTICLE,
								item.getId());
					else
						ArticleActions.remove(owner.activity,
								Constants.ReportTarget.COMMENT_TOPIC,
								item.getId());
				} else {
					// Only the like path pulses the tapped view; removing a like changes the label
					// and icon without animation.
					AnimationHelper.pulse(view);
					CommentManager.getInstance(owner.activity).adjustPraise(
							item, true);
					viewHolder.likeText.setText(item.getPraise()
							.toString());
					viewHolder.likeText
							.setCompoundDrawablesWithIntrinsicBounds(owner.activity
									.getResources().getDrawable(
											R.drawable.icn_liked_small), null,
									null, null);
					if (4 == owner.floor) {
						// The analytics event name also follows the floor: "course_comment_praise"
						// for floor 4, "post_comment_praise" for every other floor.
						com.umeng.analytics.MobclickAgent.onEvent(owner.activity,
								"course_comment_praise");
						ArticleActions.submit(owner.activity,
								Constants.ReportTarget.COMMENT_ARTICLE,
								item.getId());
					} else {
						com.umeng.analytics.MobclickAgent.onEvent(owner.activity, "post_comment_praise");
						ArticleActions.submit(owner.activity,
								Constants.ReportTarget.COMMENT_TOPIC,
								item.getId());
					}
				}
			}
		}
	}
}
