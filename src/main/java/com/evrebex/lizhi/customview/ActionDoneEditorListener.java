/*
 * Handles the keyboard's done key for a ComboTextView. On IME_ACTION_DONE or IME_NULL it calls the
 * view's actionDoneListener, if one is set, and consumes the action. Every other action passes
 * through unhandled.
 */
package com.evrebex.lizhi.customview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ActionDoneEditorListener implements TextView.OnEditorActionListener {
    final ComboTextView comboTextView;

    ActionDoneEditorListener(ComboTextView comboTextView) {
        this.comboTextView = comboTextView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            if (comboTextView.actionDoneListener != null) {
                comboTextView.actionDoneListener.onActionDone();
            }

            // Returning true consumes the action even when no listener is set, so the default
            // editor handling does not run.
            return true;
        }
        return false;
    }
}
