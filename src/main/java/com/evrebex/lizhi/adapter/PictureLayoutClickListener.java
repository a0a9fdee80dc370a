/*
 * Forwards a tap on a topic's single-picture layout to the adapter's PictureClickListener, always
 * with index 0 and the topic's pictureId split on ";". It does nothing without a listener or a
 * pictureId.
 */
package com.evrebex.lizhi.adapter;

import android.view.View;

import com.evrebex.lizhi.dao.Course;

class PictureLayoutClickListener implements View.OnClickListener {
	final PostAdapter adapter;
	final Course topic;

	PictureLayoutClickListener(PostAdapter adapter, Course topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {

		if (adapter.pictureListener != null
				&& topic.getPictureId() != null
				&& topic.getPictureId().split(";") != null) {
			adapter.pictureListener.onPictureClick(0, topic.getPictureId().split(
					";"));
		}
	}
}
