package com.evrebex.lizhi.util;

import android.os.Environment;

import java.io.File;

/**
 * Server URLs, local folders and the small enums the screens and requests pass around.
 *
 * Every URL starts with the app's server address (setting "server_address", e.g.
 * http://127.0.0.1:8080); LiZhiApplication calls setServerAddress, which rebuilds them, whenever
 * it loads or changes that address (first thing in its onCreate).
 * Path shapes, API = address + "/litchi/api/kxzcsc", WCM = API + "/wcm/v2":
 *   ACCOUNTS_URL            API/accounts.json              (action header: register, authentication,
 *                                                           sendpassword; method: get lists members)
 *   PASSWORD_URL            API/password.json              (action: resetpassword)
 *   ACCOUNT_DETAIL_URL(_2)  API/accounts/  + id + ".json" | + id + MY_FAVORITES_SUFFIX | + id + ANSWER_SUFFIX
 *   MY_FAVORITES_SUFFIX     /favorites.json     ANSWER_SUFFIX  /answers.json
 *   MY_FAVORITES_URL        API/favorites.json
 *   ARTICLE_URL             WCM/article/  + id + ".json" | + id + ARTICLE_COMMENT_SUFFIX
 *                                         | + id + "/article_comment/" + commentId + ".json"
 *   ARTICLE_COMMENT_SUFFIX  /article_comment.json
 *   ARTICLE_LIST_URL        WCM/articles.json
 *   CHANNELS_URL            WCM/channels.json  (subject pages: address + WCM path "/channels/<channel>/<subject>")
 *   WCM_FILE_URL            WCM/file/  + file id
 *   TOPIC_URL               API/topics.json
 *   TOPIC_DETAIL_URL(_2)    API/topics/  + id + ".json" | + id + TOPIC_COMMENT_SUFFIX
 *                                        | + id + "/topic_comment/" + commentId + ".json"
 *   TOPIC_COMMENT_SUFFIX    /topic_comment.json
 *   TOPIC_UPLOAD_URL        API/upload/topic  (multipart; answers {"status":200,"id":id}, shown at WCM_FILE_URL + id)
 *   COMMENT_URL             API/comments.json
 *   X_PRAISE_URL            API/praise/{article,article_comment,topic,topic_comment}.json
 *   X_REPORT_URL            API/report/{article_comment,topic_comment,topic}.json
 *   FORUM_URL, SCHOOL_URL, CITY_URL, MAJOR_URL     API/{forums,schools,cities,majors}.json
 *   MY_MESSAGE_URL, READ_HISTORY_JSON_URL, SHARE_SCORE_URL   API/{messages,history,share}.json
 *   SPLASH_URL              API/splash/  + width + "/" + height
 *   UPLOAD_URL              API/upload/  + "avatar/" or "background/" + account id (FileUtil): the
 *                           multipart upload target and the address the picture is shown from
 *   resized pictures        FileUtil.getResizedUrl: picture address + "?size=" + pixels
 */
public final class Constants {

    public static final String SD_LIZHI_DIR = Environment.getExternalStorageDirectory().getPath() + "/LiZhi";
    public static final String LOCAL_LIZHI_DIR = SD_LIZHI_DIR + "/cache";
    public static final String LOCAL_LIZHI_DIR_SLASH = LOCAL_LIZHI_DIR + "/";
    public static final String DCIM_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();

    public static final String MY_FAVORITES_SUFFIX = "/favorites.json";
    public static final String ANSWER_SUFFIX = "/answers.json";
    public static final String ARTICLE_COMMENT_SUFFIX = "/article_comment.json";
    public static final String TOPIC_COMMENT_SUFFIX = "/topic_comment.json";

    public static String ACCOUNTS_URL;
    public static String PASSWORD_URL;
    public static String ACCOUNT_DETAIL_URL;
    public static String ACCOUNT_DETAIL_URL_2;
    public static String MY_FAVORITES_URL;
    public static String ARTICLE_URL;
    public static String ARTICLE_LIST_URL;
    public static String CHANNELS_URL;
    public static String WCM_FILE_URL;
    public static String TOPIC_URL;
    public static String TOPIC_DETAIL_URL;
    public static String TOPIC_DETAIL_URL_2;
    public static String TOPIC_UPLOAD_URL;
    public static String COMMENT_URL;
    public static String ARTICLE_PRAISE_URL;
    public static String ARTICLE_COMMENT_PRAISE_URL;
    public static String TOPIC_PRAISE_URL;
    public static String TOPIC_COMMENT_PRAISE_URL;
    public static String ARTICLE_COMMENT_REPORT_URL;
    public static String TOPIC_COMMENT_REPORT_URL;
    public static String TOPIC_REPORT_URL;
    public static String FORUM_URL;
    public static String SCHOOL_URL;
    public static String CITY_URL;
    public static String MAJOR_URL;
    public static String MY_MESSAGE_URL;
    public static String READ_HISTORY_JSON_URL;
    public static String SHARE_SCORE_URL;
    public static String SPLASH_URL;
    public static String UPLOAD_URL;

    private Constants() {
    }

    /** Rebuilds every URL from the given server address (no trailing slash). */
    public static void setServerAddress(String address) {
        String api = address + "/litchi/api/kxzcsc/";
        String wcm = api + "wcm/v2/";
        ACCOUNTS_URL = api + "accounts.json";
        PASSWORD_URL = api + "password.json";
        ACCOUNT_DETAIL_URL = api + "accounts/";
        ACCOUNT_DETAIL_URL_2 = api + "accounts/";
        MY_FAVORITES_URL = api + "favorites.json";
        ARTICLE_URL = wcm + "article/";
        ARTICLE_LIST_URL = wcm + "articles.json";
        CHANNELS_URL = wcm + "channels.json";
        WCM_FILE_URL = wcm + "file/";
        TOPIC_URL = api + "topics.json";
        TOPIC_DETAIL_URL = api + "topics/";
        TOPIC_DETAIL_URL_2 = api + "topics/";
        TOPIC_UPLOAD_URL = api + "upload/topic";
        COMMENT_URL = api + "comments.json";
        ARTICLE_PRAISE_URL = api + "praise/article.json";
        ARTICLE_COMMENT_PRAISE_URL = api + "praise/article_comment.json";
        TOPIC_PRAISE_URL = api + "praise/topic.json";
        TOPIC_COMMENT_PRAISE_URL = api + "praise/topic_comment.json";
        ARTICLE_COMMENT_REPORT_URL = api + "report/article_comment.json";
        TOPIC_COMMENT_REPORT_URL = api + "report/topic_comment.json";
        TOPIC_REPORT_URL = api + "report/topic.json";
        FORUM_URL = api + "forums.json";
        SCHOOL_URL = api + "schools.json";
        CITY_URL = api + "cities.json";
        MAJOR_URL = api + "majors.json";
        MY_MESSAGE_URL = api + "messages.json";
        READ_HISTORY_JSON_URL = api + "history.json";
        SHARE_SCORE_URL = api + "share.json";
        SPLASH_URL = api + "splash/";
        UPLOAD_URL = api + "upload/";
    }

    /** Kinds of input a ComboTextView holds; FileUtil.validate checks each. */
    public enum AccountField {
        NAME, EMAIL, ACCOUNT, PASSWORD, VERIFY, SEARCH
    }

    public enum ArticleSort {
        BEST, MY, NORMAL
    }

    public enum FollowAction {
        CONCERN, RELEASE_CONCERN
    }

    public enum ImageKind {
        AVATAR, BACKGROUND
    }

    public enum ListSource {
        HOT, OTHER, REGION, USER
    }

    public enum LoginStep {
        LOGIN, REGISTER, SELECT
    }

    public enum ModerationTarget {
        ADMIN, COMMENT_ARTICLE, COMMENT_TOPIC, TOPIC
    }

    public enum ReportTarget {
        ARTICLE, COMMENT_ARTICLE, TOPIC, COMMENT_TOPIC
    }

    public enum TopicAction {
        BEST, DELETE, RELEASE_BEST, RELEASE_TOP, TOP
    }
}
