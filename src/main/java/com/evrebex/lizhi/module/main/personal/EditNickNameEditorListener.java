/*
 * Consumes the Done and enter-key (IME_NULL) actions of the nickname field so the editor's default
 * handling skips them, while any other action returns false and is handled normally.
 */
package com.evrebex.lizhi.module.main.personal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditNickNameEditorListener implements TextView.OnEditorActionListener {

    final EditNickNameActivity activity;

    EditNickNameEditorListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId  == EditorInfo.IME_NULL)) {
            return true;
        }
        return false;
    }
}
