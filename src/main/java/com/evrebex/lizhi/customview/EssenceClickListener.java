/*
 * Essence row of the long-click menu; toggleEssence flips the topic's best flag, saves it and
 * closes the menu.
 */
package com.evrebex.lizhi.customview;

import android.view.View;

class EssenceClickListener implements View.OnClickListener {
    LongClickDialogFragment host;

    EssenceClickListener(LongClickDialogFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
    	host.toggleEssence();
    }
}
