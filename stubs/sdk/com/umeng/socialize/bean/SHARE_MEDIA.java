package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK's platforms (no registry serves it): the ones the app names. */
public enum SHARE_MEDIA {
    SINA, QZONE, WEIXIN, WEIXIN_CIRCLE
}
