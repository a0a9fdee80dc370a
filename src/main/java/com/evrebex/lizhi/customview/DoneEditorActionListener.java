/*
 * Consumes only the keyboard's done action by returning true, so the default handling is skipped.
 * Every other action passes through, and no callback is invoked.
 */
package com.evrebex.lizhi.customview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DoneEditorActionListener implements TextView.OnEditorActionListener {
    final ComboTextView comboTextView;

    DoneEditorActionListener(ComboTextView comboTextView) {
        this.comboTextView = comboTextView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE;
    }
}
