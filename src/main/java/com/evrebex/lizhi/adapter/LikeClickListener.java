/*
 * Toggles the current user's like on a topic from its list row. Without network nothing happens,
 * and a guest is sent to LoginPromtActivity. Otherwise PraiseManager's record for the topic id
 * decides whether the like is removed or added. Each branch first has TopicManager adjust the
 * topic's praise count, then redraws the count and icon in the holder the row was bound with, and
 * then calls ArticleActions for the TOPIC target.
 */
package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.dao.manager.TopicManager;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.request.ArticleActions;
import com.evrebex.lizhi.util.AnimationHelper;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.NetworkUtils;

class LikeClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	final Course topic;
	/**
	 * This is the holder the row was bound with, so the redraw goes to the views that were showing
	 * this topic.
	 */
	final PostAdapter.TopicViewHolder holder;

	LikeClickListener(PostAdapter adapter, Course topic,
			PostAdapter.TopicViewHolder holder) {
		this.adapter = adapter;
		this.topic = topic;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(adapter.context)) {
			// if not logined in, jump to login/signup page
			if (LiZhiApplication.getInstance().isGuest()) {
				adapter.context.startActivity(new Intent(adapter.context,
						LoginPromtActivity.class));
			} else { // if praised, remove it from persistent
				if (PraiseManager.getInstance(adapter.context).hasPraise(
						topic.getId())) {
					// decrease the count
					TopicManager.getInstance(adapter.context)
							.adjustPraiseCount(topic, false);
					// The count is read after adjustPraiseCount, so the text shows the adjusted
					// value.
					holder.likeText.setText(topic.getPraiseCount().toString());
					holder.likeText.setCompoundDrawablesWithIntrinsicBounds(
							adapter.context
									.getResources()
									.getDrawable(
											R.drawable.icn_like_small_selector),
							null, null, null);
					ArticleActions.remove(adapter.context, Constants.ReportTarget.TOPIC,
							topic.getId());
				} else {
					// set animation
					AnimationHelper.pulse(v);
					// increase the count
					TopicManager.getInstance(adapter.context)
							.adjustPraiseCount(topic, true);
					// The pulse animation plays only when a like is added; removing a like updates
					// the row without it.
					holder.likeText.setText(topic.getPraiseCount().toString());
					holder.likeText.setCompoundDrawablesWithIntrinsicBounds(
							adapter.context.getResources().getDrawable(
									R.drawable.icn_liked_small), null, null,
							null);
					ArticleActions.submit(adapter.context,
							Constants.ReportTarget.TOPIC, topic.getId());
				}
			}
		}
	}
}
