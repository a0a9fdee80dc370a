package com.evrebex.lizhi.module.main.personal;

import android.view.View;

import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeiboLoginClickListener implements View.OnClickListener {

    final LoginPromptFragment fragment;

    WeiboLoginClickListener(LoginPromptFragment loginPromptFragment) {
        this.fragment = loginPromptFragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "click_weibo_login");
        // onEvent above runs on every tap; without network the tap does nothing further and no message
        // is shown here.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            new ThirdPartyLogin(fragment.getActivity()).authorize(SHARE_MEDIA.SINA);
        }
    }
}
