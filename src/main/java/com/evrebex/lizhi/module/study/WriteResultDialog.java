/*
 * Confirmation dialog that, after the base confirm, sets the write screen's result to RESULT_OK
 * (-1) and finishes it, returning to the caller.
 */
package com.evrebex.lizhi.module.study;

import android.content.Context;

import com.evrebex.lizhi.customview.ConfirmDialog;

class WriteResultDialog extends ConfirmDialog {
    final WriteActivity owner;

    WriteResultDialog(WriteActivity activity, Context context, int theme) {
        super(context, theme);
        this.owner = activity;
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        this.owner.setResult(-1);
        this.owner.finish();
    }
}
