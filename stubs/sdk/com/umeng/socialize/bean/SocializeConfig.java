package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Umeng social SDK's per-service config: the SSO handlers set on it. */
public class SocializeConfig {

    private final Map<SHARE_MEDIA, UMSsoHandler> ssoHandlers = new HashMap<SHARE_MEDIA, UMSsoHandler>();

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getPlatform(), handler);
    }

    public void removeSsoHandler(SHARE_MEDIA platform) {
        ssoHandlers.remove(platform);
    }

    /** The handler whose sign-in activity answers under this request code, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler handler : ssoHandlers.values()) {
            if (handler.getRequestCode() == requestCode) {
                return handler;
            }
        }
        return null;
    }
}
