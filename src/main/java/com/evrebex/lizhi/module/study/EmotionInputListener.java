/*
 * Recomputes the remaining content count each time the emoticon edit text reports a change in its
 * count.
 */
package com.evrebex.lizhi.module.study;

import com.evrebex.lizhi.customview.smileypicker.EmotionEditText;

class EmotionInputListener implements EmotionEditText.OnTextChangeCountListener {
    final WriteActivity activity;

    EmotionInputListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        this.activity.updateContentCountLeft();
    }
}
