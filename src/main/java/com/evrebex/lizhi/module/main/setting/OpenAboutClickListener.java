/*
 * Opens AboutActivity from the settings row after logging an analytics event, then replaces the
 * default transition so the new screen slides in from the right while the settings screen stays in
 * place.
 */
package com.evrebex.lizhi.module.main.setting;

import android.content.Intent;
import android.view.View;

import com.evrebex.lizhi.R;
import com.umeng.analytics.MobclickAgent;

class OpenAboutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    OpenAboutClickListener(SettingsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "click_settings_about");
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), AboutActivity.class);
        fragment.startActivity(intent);
        // This must come directly after startActivity, because the override applies to the
        // transition that was just started.
        fragment.getActivity().overridePendingTransition(
                R.anim.umeng_fb_slide_in_from_right,
                R.anim.lizhi_not_disappear);
    }

}
