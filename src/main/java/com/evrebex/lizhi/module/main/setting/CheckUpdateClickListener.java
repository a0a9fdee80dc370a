package com.evrebex.lizhi.module.main.setting;

import android.view.View;

import com.umeng.a.f;
import com.umeng.update.c;

class CheckUpdateClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    CheckUpdateClickListener(SettingsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        f.b(fragment.getActivity(), "click_check_update");
        c.b(fragment.getActivity());
        c.a(new UpdateResponseListener(this));
    }

}
