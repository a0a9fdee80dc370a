/*
 * Sends a one-time analytics event when the message-centre list first comes to rest after a
 * scroll. Scroll state 0 is AbsListView's SCROLL_STATE_IDLE. Clearing the fragment's
 * msgCenterFirstScroll flag stops later scrolls from sending the event again.
 */
package com.evrebex.lizhi.module.main.personal;

import com.umeng.analytics.MobclickAgent;

import android.widget.AbsListView;

class MsgCenterScrollListener implements AbsListView.OnScrollListener {

    final PersonalFragment fragment;

    MsgCenterScrollListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == 0 && this.fragment.msgCenterFirstScroll) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "msg_center_first_scroll");
            this.fragment.msgCenterFirstScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
