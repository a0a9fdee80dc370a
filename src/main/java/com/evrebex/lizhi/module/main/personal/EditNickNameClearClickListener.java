/*
 * Clears the nickname field on click by setting empty text; activity.userInfo is left unchanged.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.View;

class EditNickNameClearClickListener implements View.OnClickListener {

    final EditNickNameActivity activity;

    EditNickNameClearClickListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nickEdit.setText("");
    }
}
