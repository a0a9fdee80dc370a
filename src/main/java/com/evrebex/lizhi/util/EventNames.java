package com.evrebex.lizhi.util;

/**
 * 日志配置
 */
public class EventNames {

    /**
     * 小区搜索
     */
    public final static String DO_REGION_SEARCH = "do_region_search";

    /**
     * 小区代替选项Action
     */
    public static final String REGION_CLICK_FIND = "region_click_find";

    /**
     * 小区代替选项Action
     */
    public static final String REGION_CLICK_CREATE = "region_click_create";

    /**
     * 关注该小区action
     */
    public static final String REGION_CONCERN = "region_concern";

    /**
     * 取消关注小区
     */
    public static final String REGION_RELEASE_CONCERN = "region_release_concern";

    /**
     * 小区中点击成员
     */
    public static final String REGION_CLICK_MEMBER = "region_click_member";

    /**
     * 点击精华帖
     */
    public static final String REGION_CLICK_BEST = "region_click_best";

    /**
     * 消息中心第一次下拉刷新
     */
    public static final String MSG_CENTER_FIRST_SCROLL = "msg_center_first_scroll";

    /**
     * 收藏中心第一次下拉刷新
     */
    public static final String FAVOR_FIRST_SCROLL = "favor_first_scroll";

    /**
     * 进入小荔枝
     */
    public static final String ENTER_XIAOLIZHI = "enter_xiaolizhi";

    /**
     * 点击小荔枝
     */
    public static final String CLICK_SETTINGS_XIAOLIZHI = "click_settings_xiaolizhi";

    /**
     * 点击积分规则
     */
    public static final String CLICK_SETTINGS_SCORE_RULE = "click_settings_score_rule";

    /**
     * 检查更新
     */
    public static final String CLICK_CHECK_UPDATE = "click_check_update";

    /**
     * 关于荔枝
     */
    public static final String CLICK_SETTINGS_ABOUT = "click_settings_about";

    /**
     * 小荔枝分享
     */
    public static final String CLICK_SETTINGS_SHARE = "click_settings_share";

    /**
     * 反馈建议
     */
    public static final String CLICK_SETTINGS_FEEDBACK = "click_settings_feedback";

    /**
     * 给小荔枝发消息
     */
    public static final String SEND_TO_XIAOLIZHI = "send_to_xiaolizhi";

    /**
     * 分享APP
     */
    public static final String SHARE_APP = "share_app";

    /**
     * 点击课程
     */
    public static final String SHOW_COURSE = "show_course";

    /**
     * 点击荔枝吧
     */
    public static final String SHOW_LIZHIBA = "show_lizhiba";

    /**
     * 点击个人中心
     */
    public static final String SHOW_PERSONAL = "show_personal";

    /**
     * 点击设置
     */
    public final static String SHOW_SETTINGS = "show_settings";

    /**
     * 通过微博分享APP
     */
    public static final String SHARE_TO_WEIBO = "share_to_weibo";

    /**
     * 通过微信分享APP
     */
    public static final String SHARE_TO_WEIXIN = "share_to_weixin";

    /**
     * 通过朋友圈分享APP
     */
    public static final String SHARE_TO_FRIEND_CIRCLE = "share_to_friend_circle";

    /**
     * 进入迎新界面
     */
    public static final String ENTER_WELCOME = "enter_welcome";

    /**
     * 点击迎新页面注册按钮
     */
    public static final String CLICK_REGISTER_IN_WELCOME = "click_register_in_welcome";

    /**
     * 点击迎新页面登录按钮
     */
    public static final String CLICK_LOGIN_IN_WELCOME = "click_login_in_welcome";


    /**
     * 点击迎新页面随便逛逛按钮
     */
    public static final String CLICK_AROUND_IN_WELCOME = "click_around_in_welcome";

    /**
     * 注册成功
     */
    public static final String REGISTER_SUCCESS = "register_success";

    /**
     * 登录成功
     */
    public static final String LOGIN_SUCCESS = "login_success";

    /**
     * 点击使用微博登录或注册
     */
    public static final String CLICK_WEIBO_LOGIN = "click_weibo_login";

    /**
     * 点击使用qq登录或注册
     */
    public static final String CLICK_QQ_LOGIN = "click_qq_login";

    /**
     * 点击搜索按钮
     */
    public static final String COURSE_LIST_CLICK_SEARCH = "course_list_click_search";

    /**
     * 点击搜索结果
     */
    public static final String DO_COURSE_SEARCH = "do_course_search";

    /**
     * 课程下拉刷新
     */
    public static final String COURSE_PULL_TO_REFRESH = "course_pull_to_refresh";

    /**
     * 点击课程页面的"赞"按钮
     */
    public static final String COURSE_CLICK_PRAISE = "course_click_praise";

    /**
     * 点击课程页面的"分享"按钮
     */
    public static final String COURSE_CLICK_SHARE = "course_click_share";

    /**
     * 点击课程页面的"评论"按钮
     */
    public static final String COURSE_CLICK_COMMENT = "course_click_comment";

    /**
     * 评论课程
     */
    public static final String COURSE_PUBLISH_COMMENT = "course_publish_comment";

    /**
     * 评论评论
     */
    public static final String COURSE_PUBLISH_COMMENT_COMMENT = "course_publish_comment_comment";

    /**
     * 给评论点赞
     */
    public static final String COURSE_COMMENT_PRAISE = "course_comment_praise";

    /**
     * 调节亮度
     */
    public static final String COURSE_SET_BRIGHTNESS = "course_set_brightness";

    /**
     * 调节字号
     */
    public static final String COURSE_SET_TEXT_SIZE = "course_set_text_size";

    /**
     * 收藏课程
     */
    public static final String COURSE_ADD_TO_FAVOR = "course_add_to_favor";

    /**
     * 帖子给评论点赞
     */
    public static final String POST_COMMENT_PRAISE = "post_comment_praise";

    /**
     * 点击发帖
     */
    public static final String POST_CLICK_POST = "post_click_post";

    /**
     * 发布图文帖
     */
    public static final String POST_PUBLISH_WITH_PIC = "post_publish_with_pic";

    /**
     * 发布纯文帖
     */
    public static final String POST_PUBLISH_PURE_TEXT = "post_publish_pure_text";

    /**
     * 评论帖子
     */
    public static final String POST_PUBLISH_COMMENT = "post_publish_comment";

    /**
     * 评论评论
     */
    public static final String POST_PUBLISH_COMMENT_COMMENT = "post_publish_comment_comment";

    /**
     *  阅读长贴
     */
    public static final String POST_READ = "post_read";
}
