package com.evrebex.lizhi.customview;

import android.content.Context;

/**
 * Confirm dialog for deletion that hands confirmation back to the long-click menu.
 */
class DeleteConfirmDialog extends ConfirmDialog {
    DeleteClickListener parent;

    DeleteConfirmDialog(DeleteClickListener listener, Context context, int theme) {
        super(context, theme);
        parent = listener;
    }

    @Override
    public void onConfirm() {
        // The base confirm handling runs first, then the host's onConfirm while the menu is still
        // attached, then the menu closes.
        super.onConfirm();
        parent.host.onConfirm();
        parent.host.dismiss();
    }
}
