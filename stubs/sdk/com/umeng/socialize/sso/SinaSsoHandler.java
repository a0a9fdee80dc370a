package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng social SDK's Weibo sign-on handler (see UMSsoHandler). */
public class SinaSsoHandler extends UMSsoHandler {

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.SINA;
    }

    /** The request code the app's screens route to the handlers. */
    @Override
    public int getRequestCode() {
        return 5668;
    }
}
