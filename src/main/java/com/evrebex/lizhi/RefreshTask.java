/*
 * Runnable that marks a pull-to-refresh list's refresh as finished whenever it runs, and does
 * nothing if the list is null.
 */
package com.evrebex.lizhi;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class RefreshTask implements Runnable {
	RefreshTask(LiZhiApplication application, PullToRefreshListView listView) {
		this.application = application;
		this.listView = listView;
	}
	final LiZhiApplication application;
	final PullToRefreshListView listView;
	
	@Override
	public void run() {
		if (listView!=null) {
			listView.onRefreshComplete();		
		}
	}
	
}
