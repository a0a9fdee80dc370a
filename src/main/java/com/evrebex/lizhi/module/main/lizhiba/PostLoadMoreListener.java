/*
 * Loads more comments when the list reaches its bottom, but only while the adapter's enabled flag
 * is false.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.EndlessScrollListener;

/**
 * 帖子评论加载更多
 */
class PostLoadMoreListener extends EndlessScrollListener {

	final PostActivity activity;
	
	PostLoadMoreListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onBottomReached() {
		if (!activity.adapter.enabled) {
			activity.refreshComments();
		}
	}

}
