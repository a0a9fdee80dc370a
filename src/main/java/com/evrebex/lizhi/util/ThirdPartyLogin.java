package com.evrebex.lizhi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.model.LoginInfo;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Date;
import java.util.Map;

public class ThirdPartyLogin {

    //getparams
    public int resultCode = 200;
    public LoginInfo user;

    UMSocialService umService = com.umeng.socialize.controller.a_2.a("com.umeng.login");

    public Bundle authBundle;
    Context context;
    public com.umeng.socialize.bean.g platform;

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

    public void authorize(com.umeng.socialize.bean.g plat) {
        if (com.umeng.socialize.bean.g.SINA == plat) {
            umService.b().a(new com.umeng.socialize.sso.i());
        } else if (com.umeng.socialize.bean.g.QZONE == plat) {
            com.umeng.socialize.sso.b_2 qqSsoHandler = new com.umeng.socialize.sso.b_2((Activity) context,
                    "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            qqSsoHandler.i();
            umService.b().a(qqSsoHandler);
        }

        umService.a(context, plat, new AuthListener(this));
    }

    public void fetchPlatformInfo(com.umeng.socialize.bean.g plat) {
        umService.b().d(plat);
        umService.a(context, plat, new ClientListener(this));
    }

    final LoginInfo parseSinaUser(Map<String, Object> userAuthInfo, Bundle bundle) {
        String gender;
        LoginInfo sessionUser = new LoginInfo();
        sessionUser.gender = 1;
        // Sina reports a male user as "1"
        gender = userAuthInfo.get("gender").toString();
        if (gender != null && gender.equals("1")) {
            sessionUser.gender = 0;
        }

        gender = userAuthInfo.get("screen_name").toString();
        if (gender != null) {
            sessionUser.nickname = gender;
        } else{
            sessionUser.nickname = "\u5c0f\u8354\u679d";
        }

        gender = userAuthInfo.get("uid").toString();
        if (gender != null) {
            sessionUser.password = gender;
        }
        // Save the avatar image delivered with the Sina result, if any
        byte[] avatarByte = bundle.getByteArray("com.sina.weibo.intent.extra.USER_ICON");

        if (avatarByte != null) {
            sessionUser.account = Constants.LOCAL_LIZHI_DIR_SLASH + (new Date()).getTime() + ".jpg" ;
            BitmapUtils.writeBytes(avatarByte, sessionUser.account);
            LiZhiApplication.getInstance().sessionKey = sessionUser.account;
        }

        return sessionUser;
    }

    LoginInfo parseQzoneUser(Map<String, Object> userAuthInfo) {
        LoginInfo sessionUser = new LoginInfo();
        sessionUser.gender = 1;
        String gender;
        gender = userAuthInfo.get("gender").toString();
        if (gender != null && gender.equals("\u7537")) {
            sessionUser.gender = 0;
        }

        gender = userAuthInfo.get("screen_name").toString();
        if (gender != null) {
            sessionUser.nickname = gender;
        } else{
            sessionUser.nickname = "\u5c0f\u8354\u679d";
        }

        gender = userAuthInfo.get("uid").toString();
        if (gender != null) {
            sessionUser.password = gender;
        }

        return sessionUser;
    }
}
