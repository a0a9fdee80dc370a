/*
 * A click handler that finishes the held OthersInfoActivity; it behaves exactly like
 * BackClickListener, so either can be attached.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final OthersInfoActivity activity;

    CloseClickListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
