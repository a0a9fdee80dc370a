/*
 * Handles a pull-to-refresh on the hot-topic list. With a network it requests topics from offset
 * 0. Without one it only passes the pull list to LiZhiApplication.scheduleRefresh, the same call
 * the fragment makes after a server reply.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class HotTopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiZhiBaFragment fragment;

    HotTopicRefreshListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> currentListView)
    {
            //检测网络状况,发送网络请求
            if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                fragment.requestTopicRefresh(0);
            } else {
                //及时更新PullToRefresh上边显示的刷新时间状况,
                LiZhiApplication.getInstance().scheduleRefresh(fragment.topicPullList);
            }
        }
}
