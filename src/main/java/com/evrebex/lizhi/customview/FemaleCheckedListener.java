/*
 * When the female radio button becomes checked while the network is available, shows the female
 * check mark, hides the male one, saves sex 1 through setGender and closes the dialog. Unchecking,
 * or checking while offline, does nothing.
 */
package com.evrebex.lizhi.customview;

import android.view.View;
import android.widget.CompoundButton;

import com.evrebex.lizhi.util.NetworkUtils;

class FemaleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DialogFragmentEvent fragment;

    FemaleCheckedListener(DialogFragmentEvent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity()) && isChecked) {
            fragment.femaleCheck.setVisibility(View.VISIBLE);
            fragment.maleCheck.setVisibility(View.INVISIBLE);
            fragment.setGender(1);
            fragment.dismiss();
        }
    }
}
