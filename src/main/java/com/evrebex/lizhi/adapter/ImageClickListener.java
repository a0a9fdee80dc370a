/*
 * Opens the picture viewer on a comment's quoted pictures when the image is tapped, passing index
 * 0 and the id string split on semicolons; with no picture listener on the adapter the tap does
 * nothing.
 */
package com.evrebex.lizhi.adapter;

import android.view.View;

import com.evrebex.lizhi.dao.CommentInfo;

class ImageClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	final CommentInfo item;

	ImageClickListener(CommentAdapter _owner,CommentInfo _item) {
		owner = _owner;
		item = _item;
	}

	public void onClick(View view) {
		if (null != owner.pictureListener && null != item.getQuotePictureId().split(";"))
			owner.pictureListener.onPictureClick(0, item.getQuotePictureId()
					.split(";"));
	}
}
