/*
 * Opens the share dialog from the settings screen. The tap is always counted in analytics, but the
 * dialog is built and shown only when the network is available, with the app's share title and
 * content passed as arguments.
 */
package com.evrebex.lizhi.module.main.setting;

import android.os.Bundle;
import android.view.View;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.customview.ShareDialogFragment;
import com.evrebex.lizhi.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ShareClickListener(SettingsFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "click_settings_share");
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            // The dialog is stored in the fragment's shareDialog field, and each tap replaces the
            // previous one, so the fragment keeps a reference to the dialog currently shown.
            fragment.shareDialog = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(
                    "share_title",
                    fragment.getResources().getString(R.string.share_app_title));
            bundle.putString("share_content",
                    fragment.getResources().getString(R.string.share_app_content));
            fragment.shareDialog.setArguments(bundle);

            fragment.shareDialog.show(fragment.getActivity()
                    .getSupportFragmentManager(), "sharesettingsdialog");
        }
    }

}
