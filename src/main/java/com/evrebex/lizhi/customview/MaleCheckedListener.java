/*
 * When the male radio button becomes checked while the network is available, shows the male check
 * mark, hides the female one, saves sex 0 through setGender and closes the dialog. Unchecking, or
 * checking while offline, does nothing.
 */
package com.evrebex.lizhi.customview;

import android.view.View;
import android.widget.CompoundButton;

import com.evrebex.lizhi.util.NetworkUtils;

class MaleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final DialogFragmentEvent fragment;

    MaleCheckedListener(DialogFragmentEvent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity()) && isChecked) {
            fragment.maleCheck.setVisibility(View.VISIBLE);
            fragment.femaleCheck.setVisibility(View.INVISIBLE);
            fragment.setGender(0);
            fragment.dismiss();
        }
    }
}
