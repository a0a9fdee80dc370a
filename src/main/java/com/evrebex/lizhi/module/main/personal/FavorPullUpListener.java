package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.customview.pulltorefresh.PullToRefreshBase;

class FavorPullUpListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final PersonalFragment fragment;

    FavorPullUpListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.j mode, PullToRefreshBase.b_2 pullState) {
        // Every pull event, whatever its mode or state, updates the label. The favourites list
        // passes key "3" and the post list passes "4".
        this.fragment.updateLastUpdatedLabel(this.fragment.favorList, "3");
    }
}
