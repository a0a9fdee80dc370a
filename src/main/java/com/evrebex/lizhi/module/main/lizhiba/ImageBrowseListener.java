/*
 * Opens the gallery over a comment's picture URLs, starting at the tapped index and passing the
 * "remote" source tag.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.adapter.CommentAdapter;
import com.evrebex.lizhi.util.ViewUtils;

/**
 * 点击图片进入图片详情
 */
class ImageBrowseListener implements CommentAdapter.CommentPictureClickListener {

	final PostActivity activity;
	
	ImageBrowseListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onPictureClick(int position,String[] urls) {
		ViewUtils
		.showGallery(activity.getSupportFragmentManager(), position, urls,"remote");
	}

}
