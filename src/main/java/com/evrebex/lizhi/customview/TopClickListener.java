/*
 * Pin row of the long-click menu; toggleTop flips the topic's top flag, saves it and closes the
 * menu.
 */
package com.evrebex.lizhi.customview;

import android.view.View;

class TopClickListener implements View.OnClickListener {
    LongClickDialogFragment host;

    TopClickListener(LongClickDialogFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
    	host.toggleTop();
    }
}
