/*
 * Opens the gallery at the tapped grid position over the post's pictures, split on ";" from
 * getPictureId(). The position is used directly as an index into that array, so grid order must
 * match it.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;
import android.widget.AdapterView;

import com.evrebex.lizhi.util.ViewUtils;

/**
 * 点击帖子图片进入图片详情
 */
class PostImageItemClickListener implements AdapterView.OnItemClickListener {

	final PostActivity activity;
	
	PostImageItemClickListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		ViewUtils
				.showGallery(activity.getSupportFragmentManager(), position, activity.topic.getPictureId().split(";"),
						"remote");
	}

}
