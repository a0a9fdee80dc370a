/*
 * Calls the post screen's updateRefreshTime on every pull event of the comment list, for any state
 * or direction.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 评论列表刷新
 */
class PostPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView>{

	final PostActivity activity;
	
	PostPullEventListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView,
			PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
			activity.updateRefreshTime();
	}

}
