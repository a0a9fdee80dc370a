/*
 * Moves the activity's pager when a tab becomes checked: personal_tab_button1 selects page 1 and
 * any other button selects page 0. Unchecked events are ignored, so the tab being unchecked does
 * not move the pager back.
 */
package com.evrebex.lizhi.module.main.personal;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.evrebex.lizhi.R;

class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OthersInfoActivity activity;

    TabCheckedListener(OthersInfoActivity othersInfoActivity) {
        this.activity = othersInfoActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        RadioButton compoundRadioButton = (RadioButton) compoundButton;
        if (checked) {
            if (R.id.personal_tab_button1 == compoundRadioButton.getId()) {
                activity.viewPager.setCurrentItem(1);
            } else {
                activity.viewPager.setCurrentItem(0);
            }
        }
    }
}
