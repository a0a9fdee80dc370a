/*
 * Handles a pull-to-refresh on the course list: it logs an analytics event, then asks for the
 * first page when online. Offline, it hands the list to the application's scheduleRefresh, the
 * same call the fragment makes once a server reply arrives.
 */
package com.evrebex.lizhi.module.main.course;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SubjectFragment fragment;

    PullRefreshListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MobclickAgent.onEvent(fragment.getActivity(), "course_pull_to_refresh");
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            // The first request is data page1
            fragment.requestCourseData(0);
        } else {
            // Offline, no request is sent, so no reply would ever reach that call, which is why it
            // is made here directly.
            LiZhiApplication.getInstance().scheduleRefresh(fragment.listView);
        }
    }
}
