/*
 * Reports the editor action as handled when its id is 6 (IME_ACTION_DONE) or 0 (unspecified).
 * Every other action falls through to default handling.
 */
package com.evrebex.lizhi.module.study;

import android.view.KeyEvent;
import android.widget.TextView;

class SendActionListener implements TextView.OnEditorActionListener {
    final WriteActivity activity;

    SendActionListener(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return actionId == 6 || actionId == 0;
    }
}
