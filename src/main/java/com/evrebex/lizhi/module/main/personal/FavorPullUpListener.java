/*
 * On every pull event of the favourites list, whatever its state or mode, asks the fragment to
 * update that list's last-updated label through updateLastUpdatedLabel, passing favorList and "3".
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FavorPullUpListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final PersonalFragment fragment;

    FavorPullUpListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.State pullState, PullToRefreshBase.Mode mode) {
        this.fragment.updateLastUpdatedLabel(this.fragment.favorList, "3");
    }
}
