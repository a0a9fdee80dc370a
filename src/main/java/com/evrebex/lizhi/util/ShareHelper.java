package com.evrebex.lizhi.util;

import android.app.Activity;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.dao.Course2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Shares a course (its title and the address of its page) to a platform through Umeng social.
 */
public class ShareHelper {

    public static void share(SHARE_MEDIA platform, Activity activity, Course2 course) {
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        service.setShareContent(course.getTitle() + " "
                + LiZhiApplication.getInstance().serverAddress + course.getContent());
        service.postShare(activity, platform, null);
    }
}
