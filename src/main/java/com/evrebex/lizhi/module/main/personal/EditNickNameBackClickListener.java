/*
 * Closes the nickname screen when its back control is tapped, via the activity's own finish().
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class EditNickNameBackClickListener implements View.OnClickListener {

    final EditNickNameActivity activity;

    EditNickNameBackClickListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
