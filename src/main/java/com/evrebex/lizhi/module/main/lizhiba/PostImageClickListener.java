/*
 * Opens the gallery at index 0 over the post's pictures, whose ids are one semicolon-separated
 * string, so "a;b" gives two entries.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

import com.evrebex.lizhi.util.ViewUtils;

/**
 * 点击图片进入图片详情
 */
class PostImageClickListener implements View.OnClickListener {

	final PostActivity activity;
	
	PostImageClickListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onClick(View v) {
		ViewUtils
		.showGallery(activity.getSupportFragmentManager(), 0, 
				activity.topic.getPictureId().split(";"),
				"remote");
	}

}
