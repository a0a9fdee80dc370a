/*
 * Forwards a tap on a topic's picture grid to the adapter's PictureClickListener. It passes the
 * tapped cell index and the topic's whole pictureId split on ";", and does nothing when no
 * listener is registered or pictureId is null.
 */
package com.evrebex.lizhi.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.Course;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
	final PostAdapter adapter;
	final Course topic;

	PictureItemClickListener(PostAdapter adapter, Course topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (adapter.pictureListener != null
				&& topic.getPictureId() != null
				&& topic.getPictureId().split(";") != null) {
			adapter.pictureListener.onPictureClick(position, topic.getPictureId()
					.split(";"));
		}
	}
}
