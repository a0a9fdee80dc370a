/*
 * Turns the update check result into a toast: status 1 says the app is current, status 3 reports a
 * poor network, and any other status shows nothing from here.
 */
package com.evrebex.lizhi.module.main.setting;

import com.evrebex.lizhi.util.ToastUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {

    final CheckUpdateClickListener checkUpdateListener;

    UpdateResponseListener(CheckUpdateClickListener listener) {
        checkUpdateListener = listener;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse updateinfo) {
        switch (i) {
            case 1:
                // The result can arrive after the fragment is detached; getActivity is then null
                // and no toast is shown.
                if (checkUpdateListener.fragment.getActivity() != null)
                    ToastUtil.show(checkUpdateListener.fragment.getActivity(), "您使用的是最新版本");
                break;
            case 3:
                if (checkUpdateListener.fragment.getActivity() != null)
                    ToastUtil.show(checkUpdateListener.fragment.getActivity(), "亲，网络不给力呀");
                break;
        }
    }

}
