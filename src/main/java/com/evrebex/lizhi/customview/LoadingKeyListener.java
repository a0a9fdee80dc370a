/*
 * Makes the back key close the loading dialog through the fragment's dismiss, which also releases
 * its text animation. Other keys return false and get default handling.
 */
package com.evrebex.lizhi.customview;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoadingKeyListener implements DialogInterface.OnKeyListener {
    LoadingDialogFragment fragment;

    LoadingKeyListener(LoadingDialogFragment f) {
        fragment = f;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dismiss();
            return true;
        }
        
        return false;
    }
}
