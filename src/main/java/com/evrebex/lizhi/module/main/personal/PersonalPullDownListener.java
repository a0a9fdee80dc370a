/*
 * On pull-to-refresh of the fragment's post list, calls fragment.loadPosts when the network is
 * available. Otherwise it passes postList to the application's scheduleRefresh and loads nothing
 * here.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class PersonalPullDownListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PersonalFragment fragment;

    PersonalPullDownListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.loadPosts();
        } else {
            LiZhiApplication.getInstance().scheduleRefresh(this.fragment.postList);
        }
    }
}
