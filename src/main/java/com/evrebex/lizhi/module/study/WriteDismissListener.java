/*
 * Loading dialog for the write screen. Dismissing it cancels the running upload before the base
 * class finishes the dismissal.
 */
package com.evrebex.lizhi.module.study;

import android.content.DialogInterface;

import com.evrebex.lizhi.customview.LoadingDialogFragment;

class WriteDismissListener extends LoadingDialogFragment {
    final WriteActivity owner;

    WriteDismissListener(WriteActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.cancelUpload();
        super.onDismiss(dialog);
    }
}
