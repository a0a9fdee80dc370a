/*
 * On click it only calls toggleEmoticonPanel(true) on the write screen; the picture list is not
 * touched here.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class PicturePickClickListener implements View.OnClickListener {
    final WriteActivity activity;

    PicturePickClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleEmoticonPanel(true);
    }
}
