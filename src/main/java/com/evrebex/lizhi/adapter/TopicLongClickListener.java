package com.evrebex.lizhi.adapter;

import android.view.View;

class TopicLongClickListener implements View.OnLongClickListener {
	final PostAdapter adapter;
	final int position;

	TopicLongClickListener(PostAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		if (adapter.longClickListener != null) {
			adapter.longClickListener.onItemLongClick(position);
		}
		// Consumed, so the row's click does not also open the post when the finger lifts.
		return true;
	}

}
