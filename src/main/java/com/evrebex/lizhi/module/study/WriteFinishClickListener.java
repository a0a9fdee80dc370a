/*
 * Closes the write screen on click, without saving or confirming anything.
 */
package com.evrebex.lizhi.module.study;

import android.view.View;

class WriteFinishClickListener implements View.OnClickListener {
    final WriteActivity activity;

    WriteFinishClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
