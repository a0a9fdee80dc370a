/*
 * Forwards a tap on one cell of the comment's own picture grid to the adapter's picture listener.
 * The tapped position is passed with the getPictureId string split on semicolons, so position
 * indexes that array; with no listener set the tap is ignored.
 */
package com.evrebex.lizhi.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.dao.CommentInfo;

class TagItemClickListener implements AdapterView.OnItemClickListener {

	final CommentAdapter owner;
	final CommentInfo item;

	TagItemClickListener(CommentAdapter _owner,CommentInfo _item) {
		owner = _owner;
		item = _item;
	}

	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		if (null != owner.pictureListener
				&& null != item.getPictureId().split(";"))
			owner.pictureListener.onPictureClick(position, item
					.getPictureId().split(";"));
	}
}
