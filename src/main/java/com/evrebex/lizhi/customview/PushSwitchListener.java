/*
 * Turns JPush notifications on or off as the settings switch changes: push resumes when checked
 * and stops when unchecked. The new switch state is then saved through the item view.
 */
package com.evrebex.lizhi.customview;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ComboSettingItemView itemView;

    PushSwitchListener(ComboSettingItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            JPushInterface.resumePush(itemView.context);
        } else {
            JPushInterface.stopPush(itemView.context);
        }
        itemView.saveSwitchStatus(isChecked);
    }
}
