package com.evrebex.lizhi.util;

import com.umeng.socialize.controller.listener.SocializeListeners;

class ClientListener implements SocializeListeners.SocializeClientListener {
    final ThirdPartyLogin owner;

    ClientListener(ThirdPartyLogin owner) {
        this.owner = owner;
    }

    @Override
    public void a() {}

    @Override
    public void a(int status, com.umeng.socialize.bean.m entity) {}
}
