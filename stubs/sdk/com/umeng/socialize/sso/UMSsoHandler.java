package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng social SDK's single-sign-on handler. The stand-in signs in without
 * starting the platform's app (see UMSocialService), so a result handed back here has nothing
 * left to finish.
 */
public abstract class UMSsoHandler {

    public abstract SHARE_MEDIA getPlatform();

    public abstract int getRequestCode();

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
