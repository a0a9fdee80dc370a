/*
 * Sends a one-time analytics event when the favourites list first comes to rest after a scroll.
 * Scroll state 0 is AbsListView's SCROLL_STATE_IDLE. Clearing the fragment's favorFirstScroll flag
 * stops later scrolls from sending the event again.
 */
package com.evrebex.lizhi.module.main.personal;

import com.umeng.analytics.MobclickAgent;

import android.widget.AbsListView;

class FavorScrollListener implements AbsListView.OnScrollListener {

    final PersonalFragment fragment;

    FavorScrollListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == 0 && this.fragment.favorFirstScroll) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "favor_first_scroll");
            this.fragment.favorFirstScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
