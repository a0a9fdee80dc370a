/*
 * Logs the user out from the settings screen: hides the logoff row, has SettingsFragment reset
 * push and clear stored user data, then opens LoginPromtActivity on top.
 */
package com.evrebex.lizhi.module.main.setting;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.module.main.LoginPromtActivity;

class LogoffClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoffClickListener(SettingsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        fragment.logoffView.setVisibility(View.GONE);
        fragment.logOff();
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), LoginPromtActivity.class);
        fragment.startActivity(intent);
    }

}
