/*
 * Forwards tab radio-button changes to MainActivity.switchTab, using the button's view id as the
 * tab id.
 */
package com.evrebex.lizhi.module.main;

import android.widget.CompoundButton;

class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored, so a button losing its check never triggers a switch.
        if (isChecked) {
            //切换tab
            activity.switchTab(compoundButton.getId());
        }
    }
}
