/*
 * On any focus change, gained or lost, closes both the emoticon and picture panels, passing false
 * to each toggle call.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class PanelsHideFocusListener implements View.OnFocusChangeListener {
    final WriteActivity activity;

    PanelsHideFocusListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.activity.toggleEmoticonPanel(false);
        this.activity.toggleImagePanel(false);
    }
}
