/*
 * Creates a new DialogFragmentEvent on each click and shows it with the activity's support
 * fragment manager under the tag "genderdialog".
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

import com.evrebex.lizhi.customview.DialogFragmentEvent;

class GenderDialogClickListener implements View.OnClickListener {

    final EditActivity activity;

    GenderDialogClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new DialogFragmentEvent().show(this.activity.getSupportFragmentManager(), "genderdialog");
    }
}
