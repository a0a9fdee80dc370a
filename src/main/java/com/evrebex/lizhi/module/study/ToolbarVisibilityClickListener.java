/*
 * Toggles the picture panel using isShown, which also requires every ancestor to be visible, so a
 * panel inside a hidden parent is opened rather than closed.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class ToolbarVisibilityClickListener implements View.OnClickListener {
    final WriteActivity activity;

    ToolbarVisibilityClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.picLayout.isShown()) {
            this.activity.toggleImagePanel(true);
        } else {
            this.activity.showImagePanel();
        }
    }
}
