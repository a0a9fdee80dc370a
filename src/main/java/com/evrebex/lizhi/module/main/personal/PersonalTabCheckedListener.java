/*
 * Moves the fragment's content pager when a tab button becomes checked. Only checked events act,
 * so the callback from the button losing its check changes nothing. personal_tab_button1 selects
 * page 1, and any other button selects page 0.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.evrebex.lizhi.R;

class PersonalTabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PersonalFragment fragment;

    PersonalTabCheckedListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The cast means the listener may only be set on RadioButtons; any other CompoundButton
        // would throw here.
        RadioButton radioButton = (RadioButton) compoundButton;
        if (isChecked) {
            if (R.id.personal_tab_button1 == radioButton.getId()) {
                this.fragment.contentPager.setCurrentItem(1);
            } else {
                this.fragment.contentPager.setCurrentItem(0);
            }
        }
    }
}
