/*
 * Pull-to-refresh handler for MemberActivity's member list: online, it asks for members from
 * offset 0; offline, it only calls scheduleRefresh. It reads the activity's listView field and
 * calls its fetchMembers method.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class MemberReloadListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MemberActivity activity;

    MemberReloadListener(MemberActivity memberActivity) {
        activity = memberActivity;
    }

    /**
     * Fetches from offset 0 when online. Offline, scheduleRefresh is called directly, since no
     * reply will come.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        if(NetworkUtils.isNetworkAvailable(activity)){
            activity.fetchMembers(0);
        }else {
            LiZhiApplication.getInstance().scheduleRefresh(activity.listView);
        }
    }
}
