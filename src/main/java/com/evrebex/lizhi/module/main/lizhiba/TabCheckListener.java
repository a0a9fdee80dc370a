/*
 * Moves the fragment's ViewPager to a tab's page when that tab becomes checked; unchecking is
 * ignored. Button 1 maps to page 0, button 2 to page 1, and any other button to page 2.
 */
package com.evrebex.lizhi.module.main.lizhiba;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.evrebex.lizhi.R;

class TabCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LiZhiBaFragment fragment;

    TabCheckListener(LiZhiBaFragment liZhiBaFragment) {
        fragment = liZhiBaFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        RadioButton button = (RadioButton) compoundButton;
        if(b){
            if(R.id.lizhi_tab_button1 == button.getId()){
                fragment.viewPager.setCurrentItem(0);
            }else if(R.id.lizhi_tab_button2 == button.getId()){
                fragment.viewPager.setCurrentItem(1);
            } else {
                fragment.viewPager.setCurrentItem(2);
            }
        }
    }
}
