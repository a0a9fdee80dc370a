/*
 * Login profile fields that AccountManager.fromLoginInfo copies into a LessonDetail.
 */
package com.evrebex.lizhi.dao.model;

public class LoginInfo {

    public String nickname;
    public int gender;
    public String avatarPath;
    public String uid;

}
