package com.evrebex.lizhi.adapter;

import android.view.View;

class TopicLongClickListener implements View.OnLongClickListener {
	final TopicAdapter2 adapter;
	final int position;

	TopicLongClickListener(TopicAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		if (adapter.longClickListener != null) {
			adapter.longClickListener.onItemLongClick(position);
		}
		// Returning false leaves the long press unconsumed, so the row's click can still fire
		// afterwards.
		return false;
	}

}
