package com.evrebex.lizhi.module.main.personal;

import android.view.View;

import com.evrebex.lizhi.util.NetworkUtils;
import com.evrebex.lizhi.util.ThirdPartyLogin;
import com.umeng.a.f;
import com.umeng.socialize.bean.g;

class QqLoginClickListener implements View.OnClickListener {

    final LoginPromptFragment fragment;

    QqLoginClickListener(LoginPromptFragment loginPromptFragment) {
        this.fragment = loginPromptFragment;
    }

    @Override
    public void onClick(View v) {
        f.b(fragment.getActivity(), "click_qq_login");
        // f.b above runs on every tap; without network the tap does nothing further and no message
        // is shown here.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            new ThirdPartyLogin(fragment.getActivity()).authorize(g.QZONE);
        }
    }
}
