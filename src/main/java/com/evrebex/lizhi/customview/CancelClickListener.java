/*
 * Dismisses the gender dialog given at construction when the cancel button is clicked, without
 * saving anything.
 */
package com.evrebex.lizhi.customview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DialogFragmentEvent fragment;

    CancelClickListener(DialogFragmentEvent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
