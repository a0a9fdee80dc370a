/*
 * Closes both the emoticon and picture panels on a click, passing true to each toggle call.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class PanelsHideClickListener implements View.OnClickListener {
    final WriteActivity activity;

    PanelsHideClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleEmoticonPanel(true);
        this.activity.toggleImagePanel(true);
    }
}
