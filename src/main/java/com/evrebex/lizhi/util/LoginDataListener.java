/*
 * Receives the user profile fetched after a successful OAuth step and turns it into a login
 * result. A LoginInfo built by the owner's platform-specific parser is posted on the default
 * EventBus with code 200, any failure is posted with code 4, and the start of the fetch with code
 * 5.
 */
package com.evrebex.lizhi.util;

import android.os.Bundle;

import com.evrebex.lizhi.dao.model.LoginInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import de.greenrobot.event.EventBus;

import java.util.Map;

class LoginDataListener implements SocializeListeners.UMDataListener {
    final SHARE_MEDIA platform;
    final Bundle bundle;
    final AuthListener parent;
    LoginDataListener(AuthListener parent, SHARE_MEDIA p, Bundle b) {
        this.parent = parent;
        this.platform = p;
        this.bundle = b;
    }

    @Override
    public void onStart() {
        EventBus.getDefault().post(new ThirdPartyLogin(5, null));
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        //返回值status,当值为200为成功，其它均为失败
        if (status == 200 && info !=null) {
            // Platforms other than SINA and QZONE keep this empty LoginInfo, which is still posted
            // as a success.
            LoginInfo sessionUser = new LoginInfo();
            /**
             * 分别取出微博以及腾讯返回的用户信息，封装成liZhiUser
             */
            if (platform == SHARE_MEDIA.SINA) {
                sessionUser = parent.owner.parseSinaUser(info, bundle);
            } else if (platform == SHARE_MEDIA.QZONE) {
                sessionUser = parent.owner.parseQzoneUser(info);
            }

            EventBus.getDefault().post(new ThirdPartyLogin(200, sessionUser));
        } else {
            EventBus.getDefault().post(new ThirdPartyLogin(4, null));
        }
    }
}
