package com.evrebex.lizhi.util;

import android.os.Bundle;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.listener.SocializeListeners;

import de.greenrobot.event.EventBus;

class AuthListener implements SocializeListeners.UMAuthListener {
    final ThirdPartyLogin owner;

    AuthListener(ThirdPartyLogin owner) {
        this.owner = owner;
    }

    @Override
    public void a(g platform) {}

    @Override
    public void a(com.umeng.socialize.a.a_2 e, g platform) {
        EventBus.getDefault().post(new ThirdPartyLogin(4, null));
    }

    @Override
    public void a(Bundle value, g platform) {
        owner.umService.a(owner.context, platform, new LoginDataListener(this, platform, value));
    }

    @Override
    public void b(g platform) {
        EventBus.getDefault().post(new ThirdPartyLogin(3, null));
    }
}
