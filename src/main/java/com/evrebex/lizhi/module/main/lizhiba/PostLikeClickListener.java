/*
 * Toggles the current user's like on the post shown by PostActivity. It acts only when the network
 * is up and a topic is loaded, and it sends users who are not logged in to the login prompt. The
 * praise count is changed through TopicManager, and the label and icon on likeText are updated
 * before the matching request goes out.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.module.main.LoginPromtActivity;
import com.evrebex.lizhi.request.ArticleActions;
import com.evrebex.lizhi.util.AnimationHelper;
import com.evrebex.lizhi.util.Constants;
import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.dao.manager.PraiseManager;
import com.evrebex.lizhi.dao.manager.TopicManager;

/**
 * 帖子点赞事件
 */
class PostLikeClickListener implements View.OnClickListener {

	final PostActivity activity;
	
	PostLikeClickListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Both conditions must hold: offline, or before the topic has loaded, the click is dropped
		// with no message.
		if (NetworkUtils.isNetworkAvailable(activity) && activity.topic != null) {
			if (!LiZhiApplication.getInstance().isLoggedIn()) {
				Intent loginAlert = new Intent(activity,
						LoginPromtActivity.class);
				activity.startActivity(loginAlert);
			} else {
				// The stored praise state picks the direction of the toggle. Either way, the local
				// count is adjusted and shown from getPraiseCount(), and the icon is swapped before the
				// request is sent. Un-praising sends remove; praising pulses the view and sends
				// submit.
				boolean isPraised = PraiseManager.getInstance(activity)
						.hasPraise(activity.topicId);
				// Both branches take their key from activity.topicId, while the count is changed
				// on the activity.topic object.
				if (isPraised) {
					TopicManager.getInstance(activity).adjustPraiseCount(
							activity.topic, false);
					activity.likeText.setText(activity.topic.getPraiseCount()
							.toString());
					activity.likeText
							.setCompoundDrawablesWithIntrinsicBounds(
									activity.getResources().getDrawable(
											R.drawable.icn_like_big_selector),
									null, null, null);
					ArticleActions.remove(
							activity, Constants.ReportTarget.TOPIC,
							activity.topicId);
				} else {
					// Only the like direction pulses the clicked view; un-liking changes the icon
					// without animation.
					AnimationHelper.pulse(v);
					TopicManager.getInstance(activity).adjustPraiseCount(
							activity.topic, true);
					activity.likeText.setText(activity.topic.getPraiseCount()
							.toString());
					activity.likeText
							.setCompoundDrawablesWithIntrinsicBounds(
									activity.getResources().getDrawable(
											R.drawable.icn_liked_big),
									null, null, null);
					ArticleActions.submit(
							activity, Constants.ReportTarget.TOPIC,
							activity.topicId);
				}
			}
		}
	}

}
