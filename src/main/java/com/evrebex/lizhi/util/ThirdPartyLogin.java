/*
 * Drives a social-SDK login with Sina or QZone and also serves as the EventBus message that
 * reports its result. authorize installs the platform's SSO handler and starts OAuth with an
 * AuthListener. On success that listener fetches the profile through the same service with a
 * LoginDataListener, which calls a parser here and posts a new ThirdPartyLogin carrying a result
 * code and a LoginInfo. Instances built with a Context drive the flow; instances built with a code
 * only carry results.
 */
package com.evrebex.lizhi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.model.LoginInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.util.Date;
import java.util.Map;

public class ThirdPartyLogin {

    //getparams
    public int resultCode = 200;
    public LoginInfo user;

    /**
     * Initialised for every instance, event payloads included, from the same descriptor string.
     */
    UMSocialService umService = UMServiceFactory.getUMSocialService("com.umeng.login");

    public Bundle authBundle;
    /**
     * Null on event payloads. authorize needs it, and for QZone it must be an Activity because of
     * the cast below.
     */
    Context context;
    public SHARE_MEDIA platform;

    /**
     * construct for eventbus use
     */
    public ThirdPartyLogin(int resultCode, LoginInfo user) {
        this.resultCode = resultCode;
        this.user = user;
    }

    /**
     * construct for function use
     */
    public ThirdPartyLogin(Context con) {
        this.context = con;
    }

    public void authorize(SHARE_MEDIA plat) {
        if (SHARE_MEDIA.SINA == plat) {
            umService.getConfig().setSsoHandler(new SinaSsoHandler());
        } else if (SHARE_MEDIA.QZONE == plat) {
            QZoneSsoHandler qqSsoHandler = new QZoneSsoHandler((Activity) context,
                    "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            qqSsoHandler.addToSocialSDK();
            umService.getConfig().setSsoHandler(qqSsoHandler);
        }

        umService.doOauthVerify(context, plat, new AuthListener(this));
    }

    /**
     * Removes the platform's SSO handler and deletes its stored OAuth; the ClientListener ignores
     * the outcome.
     */
    public void fetchPlatformInfo(SHARE_MEDIA plat) {
        umService.getConfig().removeSsoHandler(plat);
        umService.deleteOauth(context, plat, new ClientListener(this));
    }

    final LoginInfo parseSinaUser(Map<String, Object> userAuthInfo, Bundle bundle) {
        String value;
        LoginInfo sessionUser = new LoginInfo();
        // Gender defaults to 1 and becomes 0 only on the platform's male value. The nickname falls
        // back to a fixed default when screen_name is missing, and uid keeps LoginInfo's default
        // when absent.
        sessionUser.gender = 1;
        // Sina reports a male user as "1"
        value = text(userAuthInfo, "gender");
        if (value != null && value.equals("1")) {
            sessionUser.gender = 0;
        }

        value = text(userAuthInfo, "screen_name");
        if (value != null) {
            sessionUser.nickname = value;
        } else{
            sessionUser.nickname = "\u5c0f\u8354\u679d";
        }

        value = text(userAuthInfo, "uid");
        if (value != null) {
            sessionUser.uid = value;
        }
        // Save the avatar image delivered with the Sina result, if any
        byte[] avatarByte = bundle.getByteArray("com.sina.weibo.intent.extra.USER_ICON");

        if (avatarByte != null) {
            // The file name is the current epoch milliseconds plus .jpg, and the path is also
            // stored on the application as the pending avatar.
            sessionUser.avatarPath = Constants.LOCAL_LIZHI_DIR_SLASH + (new Date()).getTime() + ".jpg" ;
            BitmapUtils.writeBytes(avatarByte, sessionUser.avatarPath);
            LiZhiApplication.getInstance().pendingAvatarPath = sessionUser.avatarPath;
        }

        return sessionUser;
    }

    /**
     * Follows the same rules as the Sina parser, with a different male value and no avatar.
     */
    LoginInfo parseQzoneUser(Map<String, Object> userAuthInfo) {
        LoginInfo sessionUser = new LoginInfo();
        sessionUser.gender = 1;
        String value;
        value = text(userAuthInfo, "gender");
        if (value != null && value.equals("\u7537")) {
            sessionUser.gender = 0;
        }

        value = text(userAuthInfo, "screen_name");
        if (value != null) {
            sessionUser.nickname = value;
        } else{
            sessionUser.nickname = "\u5c0f\u8354\u679d";
        }

        value = text(userAuthInfo, "uid");
        if (value != null) {
            sessionUser.uid = value;
        }

        return sessionUser;
    }

    /**
     * Converts any non-null map value with toString, so non-string values such as numbers arrive
     * as text; a missing key gives null.
     */
    private static String text(Map<String, Object> userAuthInfo, String key) {
        Object value = userAuthInfo.get(key);
        return value == null ? null : value.toString();
    }
}
