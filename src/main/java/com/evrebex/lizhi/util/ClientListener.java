/*
 * Callback for the OAuth deletion in ThirdPartyLogin.fetchPlatformInfo; both callbacks are empty,
 * so the outcome is ignored and the owner reference goes unused.
 */
package com.evrebex.lizhi.util;

import com.umeng.socialize.controller.listener.SocializeListeners;

class ClientListener implements SocializeListeners.SocializeClientListener {
    final ThirdPartyLogin owner;

    ClientListener(ThirdPartyLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {}

    @Override
    public void onComplete(int status, com.umeng.socialize.bean.SocializeEntity entity) {}
}
