/*
 * Receives the outcome of the OAuth step started by ThirdPartyLogin.authorize. On success it
 * fetches the user's profile through the owner's social service. Errors are posted on the default
 * EventBus as a ThirdPartyLogin with code 4 and cancels with code 3.
 */
package com.evrebex.lizhi.util;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import de.greenrobot.event.EventBus;

class AuthListener implements SocializeListeners.UMAuthListener {
    final ThirdPartyLogin owner;

    AuthListener(ThirdPartyLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {}

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        EventBus.getDefault().post(new ThirdPartyLogin(4, null));
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // The auth Bundle is handed on because the Sina parser reads the avatar bytes from it.
        owner.umService.getPlatformInfo(owner.context, platform, new LoginDataListener(this, platform, value));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        EventBus.getDefault().post(new ThirdPartyLogin(3, null));
    }
}
