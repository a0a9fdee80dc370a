/*
 * On pull-to-refresh of the favourites list, calls fragment.loadFavorites when the network is
 * available. Otherwise it passes favorList to the application's scheduleRefresh and loads nothing
 * here.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.LiZhiApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evrebex.lizhi.util.NetworkUtils;

class PersonalPullDownRetryListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PersonalFragment fragment;

    PersonalPullDownRetryListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.loadFavorites();
        } else {
            LiZhiApplication.getInstance().scheduleRefresh(this.fragment.favorList);
        }
    }
}
