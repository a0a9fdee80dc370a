/*
 * Opens the picture viewer on the comment's own pictures (getPictureId, not the quoted set) at
 * index 0, with the id string split on semicolons; without a picture listener on the adapter the
 * tap does nothing.
 */
package com.evrebex.lizhi.adapter;

import android.view.View;

import com.evrebex.lizhi.dao.CommentInfo;

class TagClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	final CommentInfo item;

	TagClickListener(CommentAdapter _owner,CommentInfo _item) {
		owner = _owner;
		item = _item;
	}

	public void onClick(View view) {
		if (null != owner.pictureListener
				&& null != item.getPictureId().split(";"))
			owner.pictureListener.onPictureClick(0, item
					.getPictureId().split(";"));
	}
}
