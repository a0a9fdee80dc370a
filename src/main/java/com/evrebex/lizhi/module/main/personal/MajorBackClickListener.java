/*
 * Closes the major editing screen when clicked by finishing EditMajorActivity, returning to the
 * screen beneath it.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class MajorBackClickListener implements View.OnClickListener {

    final EditMajorActivity activity;

    MajorBackClickListener(EditMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
