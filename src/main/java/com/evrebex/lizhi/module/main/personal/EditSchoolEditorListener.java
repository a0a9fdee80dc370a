package com.evrebex.lizhi.module.main.personal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditSchoolEditorListener implements TextView.OnEditorActionListener {

    final EditSchoolActivity activity;

    EditSchoolEditorListener(EditSchoolActivity activity) {
        this.activity = activity;
    }

    /**
     * Done and Enter are consumed so their default handling never runs; any other action returns
     * false and passes through.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Identifier of the action. This will be either the identifier you supplied, or EditorInfo.IME_NULL if being called due to the enter key being pressed.
        if ((actionId == EditorInfo.IME_ACTION_DONE)
            || (actionId == EditorInfo.IME_NULL)) {
            return true;
        }
        return false;
    }
}
