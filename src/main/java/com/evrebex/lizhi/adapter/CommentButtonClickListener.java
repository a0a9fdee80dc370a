/*
 * Opens PostActivity for the topic whose comment button was tapped. It logs the topic id at warn
 * level, then passes it as the "topicId" extra and starts the activity from the adapter's context.
 */
package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;
import com.evrebex.lizhi.util.Logger;

class CommentButtonClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	final Course topic;

	CommentButtonClickListener(PostAdapter adapter, Course topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		Logger.logWarn("topic.getId()=" + topic.getId());
		Intent i = new Intent(adapter.context, PostActivity.class);
		i.putExtra("topicId", topic.getId());
		adapter.context.startActivity(i);
	}
}
