/*
 * Reacts to focus changes. Gaining focus hides the emoticon button (8, GONE) and updates the title
 * count; losing it shows the button again (0) and updates the content count. Activity type 5 never
 * changes the button.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {
    final WriteActivity activity;

    EditFocusListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (5 != this.activity.activityType) {
                this.activity.emoticonButton.setVisibility(8);
            }
            this.activity.updateTitleCountLeft();
            return;
        }
        if (5 != this.activity.activityType) {
            this.activity.emoticonButton.setVisibility(0);
        }
        this.activity.updateContentCountLeft();
    }
}
