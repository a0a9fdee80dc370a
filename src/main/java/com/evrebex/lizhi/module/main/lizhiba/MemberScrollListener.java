/*
 * Loads more members when the member list is scrolled to its end. It does nothing while the
 * adapter's enabled flag is set.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import com.evrebex.lizhi.customview.EndlessScrollListener;

class MemberScrollListener extends EndlessScrollListener {
        final MemberActivity activity;

        MemberScrollListener(MemberActivity memberActivity) {
            activity = memberActivity;
        }

        @Override
        public void onBottomReached() {
            if(activity.adapter.enabled){
                return;
            }
            activity.refreshMembers();

        }
    }
