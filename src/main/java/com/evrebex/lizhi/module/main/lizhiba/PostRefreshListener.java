/*
 * Handles a pull-to-refresh of the comments. Online, it fetches from offset 0; offline, it passes
 * the list view to the application's scheduleRefresh and fetches nothing.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

/**
 * 帖子评论刷新
 */
class PostRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final PostActivity activity;
	
	PostRefreshListener(PostActivity postActivity){
		activity = postActivity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.fetchComments(0);
		} else {
			LiZhiApplication.getInstance().scheduleRefresh(activity.listView);
		}
	}

}
