package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Umeng social SDK's service (no registry serves it; sign-in and sharing are
 * outside services): only the members the app calls. There is no Weibo or QQ here: signing in
 * completes at once with an account made from the platform (uid "<platform>_uid", screen name
 * "<platform> user"), a share reports success (200) and is logged, signing out drops the
 * platform. Listeners are called on the main looper, as the real SDK answers later.
 */
public class UMSocialService {

    private static final String TAG = "UMSocialService";

    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String shareContent;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        authorized.add(platform);
        final Bundle value = new Bundle();
        value.putString("uid", uid(platform));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!authorized.contains(platform)) {
                    listener.onComplete(401, null);
                    return;
                }
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("uid", uid(platform));
                info.put("screen_name", platform.name().toLowerCase() + " user");
                info.put("gender", platform == SHARE_MEDIA.SINA ? "1" : "\u7537");
                listener.onComplete(200, info);
            }
        });
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform,
                            final SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        authorized.remove(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, entity);
            }
        });
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        Log.d(TAG, "share to " + platform + ": " + shareContent);
        if (listener == null) {
            return;
        }
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 200, entity);
            }
        });
    }

    private static String uid(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "_uid";
    }
}
