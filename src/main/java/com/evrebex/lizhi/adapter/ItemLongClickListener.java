/*
 * Relays a long press on a comment row to the adapter's long-click callback, with the row position
 * fixed when the listener is created.
 */
package com.evrebex.lizhi.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

	final CommentAdapter owner;
	final int position;

	ItemLongClickListener(CommentAdapter _owner,int _position) {
		owner = _owner;
		position = _position;
	}

	public boolean onLongClick(View view) {
		if (null != owner.longClickListener)
			owner.longClickListener.onItemLongClick(position);
		// Returning false leaves the long press unconsumed, so Android can still run other
		// long-press handling for the view.
		return false;
	}
}
