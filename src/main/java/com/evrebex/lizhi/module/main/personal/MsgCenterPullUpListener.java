package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.evrebex.lizhi.customview.pulltorefresh.PullToRefreshBase;

class MsgCenterPullUpListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final PersonalFragment fragment;

    MsgCenterPullUpListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.j mode, PullToRefreshBase.b_2 pullState) {
        // Every pull event, whatever its mode or state, updates the label. The post list passes
        // key "4" and the favourites list passes "3".
        this.fragment.updateLastUpdatedLabel(this.fragment.postList, "4");
    }
}
