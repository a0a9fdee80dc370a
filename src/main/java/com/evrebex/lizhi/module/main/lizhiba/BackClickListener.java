/*
 * Finishes the MemberActivity given at construction whenever the view this listener is set on is
 * clicked.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MemberActivity activity;

    BackClickListener(MemberActivity memberActivity) {
        activity = memberActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
