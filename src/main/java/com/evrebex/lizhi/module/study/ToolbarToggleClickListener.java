/*
 * Toggles the picture panel. It closes the panel when the panel's own visibility is VISIBLE (0)
 * and otherwise opens it, whether or not its parents are shown.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class ToolbarToggleClickListener implements View.OnClickListener {
    final WriteActivity activity;

    ToolbarToggleClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.picLayout.getVisibility() == 0) {
            this.activity.toggleImagePanel(true);
        } else {
            this.activity.showImagePanel();
        }
    }
}
