/*
 * Calls the member screen's updateRefreshTime on every pull event of its list, whatever the state
 * or direction.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表刷新监听
 */
class MemberPullListener implements PullToRefreshBase.OnPullEventListener<ListView>{

	final MemberActivity activity;
	
	MemberPullListener(MemberActivity memberActivity){
		activity = memberActivity;
	}
	
	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView,
			PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		activity.updateRefreshTime();
	}

}
