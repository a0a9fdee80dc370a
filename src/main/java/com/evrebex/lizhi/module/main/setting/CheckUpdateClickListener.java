/*
 * Starts a forced update check when the settings update row is tapped, logging an analytics event
 * first and attaching an UpdateResponseListener that reports the result back through this
 * listener's fragment.
 */
package com.evrebex.lizhi.module.main.setting;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

class CheckUpdateClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    CheckUpdateClickListener(SettingsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "click_check_update");
        UmengUpdateAgent.forceUpdate(fragment.getActivity());
        UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
    }

}
