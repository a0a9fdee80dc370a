/*
 * Opens PostActivity for a tapped topic row and passes the topic's id as the "topicId" extra.
 * Unlike the avatar tap, it does not check for network first.
 */
package com.evrebex.lizhi.adapter;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.dao.Course;
import com.evrebex.lizhi.module.main.lizhiba.PostActivity;

class TopicClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	final Course topic;

	TopicClickListener(PostAdapter adapter, Course topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, PostActivity.class);
		i.putExtra("topicId", topic.getId());
		adapter.context.startActivity(i);
	}
}
