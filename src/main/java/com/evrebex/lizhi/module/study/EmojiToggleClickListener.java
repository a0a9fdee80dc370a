/*
 * Toggles the emoticon picker: if it is showing, toggleEmoticonPanel(true) closes it; otherwise
 * showEmoticonPanel opens it.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

import com.evrebex.lizhi.customview.smileypicker.DisplayUtils;

class EmojiToggleClickListener implements View.OnClickListener {
    final WriteActivity activity;

    EmojiToggleClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean below;
        if (this.activity.smileyPicker.isShown()) {
            this.activity.toggleEmoticonPanel(true);
            return;
        }
        WriteActivity writeActivity = this.activity;
        // below is true when the soft keyboard or the picture panel is already showing, false
        // otherwise, and it is passed to showEmoticonPanel.
        if (DisplayUtils.isKeyboardShown(this.activity) || this.activity.picLayout.isShown()) {
            below = true;
        } else {
            below = false;
        }
        writeActivity.showEmoticonPanel(below);
    }
}
