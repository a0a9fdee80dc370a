/*
 * Closes the school screen when its back control is tapped, using the activity's finish().
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class EditSchoolBackClickListener implements View.OnClickListener {

    final EditSchoolActivity activity;

    EditSchoolBackClickListener(EditSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
