/*
 * Click handler that closes the EditActivity passed to its constructor by calling finish on any
 * click.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final EditActivity activity;

    FinishClickListener(EditActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
