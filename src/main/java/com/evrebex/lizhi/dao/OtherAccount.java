/*
 * Holds one row of OTHER_ACCOUNT as a plain serializable bean. OtherAccountDao fills it through
 * the 21-argument constructor or through the setters, and reads it back through the getters when
 * binding an insert or update. Every field is a boxed type, so null stands for a missing value and
 * maps to SQL NULL in both directions.
 */
package com.evrebex.lizhi.dao;

/**
 * Another user's profile as last loaded; index orders the members list of a forum.
 */
public class OtherAccount implements java.io.Serializable {

    /**
     * Primary key of the table. The DAO returns it as the entity's key and never replaces it with
     * the SQLite row id.
     */
    private String id;
    private String nickname;
    private String account;
    /**
     * Kept as Integer rather than int, so an absent value survives a round trip through the table
     * instead of turning into 0.
     */
    private Integer sex;
    private String avatar;
    private String background;
    private String school;
    private String major;
    private String city;
    private Integer score;
    private String medalsUrl;
    private Integer vip;
    private String signature;
    private String identification;
    private String intro;
    private Integer commentNum;
    private Integer topicNum;
    private Integer praiseNum;
    /**
     * Stored as a single TEXT column; this class does not parse it.
     */
    private String forums;
    private Integer enable;
    private Integer index;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public OtherAccount() {
    }

    /**
     * Parameter order matches the column order 0 to 20 that OtherAccountDao.readEntity passes
     * positionally. Many neighbouring parameters share a type, so reordering them would still
     * compile and would silently put values in the wrong fields, for example swapping school and
     * major.
     */
    public OtherAccount(String id, String nickname, String account, Integer sex, String avatar, String background, String school, String major, String city, Integer score, String medalsUrl, Integer vip, String signature, String identification, String intro, Integer commentNum, Integer topicNum, Integer praiseNum, String forums, Integer enable, Integer index) {
        this.id = id;
        this.nickname = nickname;
        this.account = account;
        this.sex = sex;
        this.avatar = avatar;
        this.background = background;
        this.school = school;
        this.major = major;
        this.city = city;
        this.score = score;
        this.medalsUrl = medalsUrl;
        this.vip = vip;
        this.signature = signature;
        this.identification = identification;
        this.intro = intro;
        this.commentNum = commentNum;
        this.topicNum = topicNum;
        this.praiseNum = praiseNum;
        this.forums = forums;
        this.enable = enable;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    /**
     * Changing the id of a stored entity makes later key-based calls on the DAO address the row
     * with the new id, not the row it was read from.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getMedalsUrl() {
        return medalsUrl;
    }

    public void setMedalsUrl(String medalsUrl) {
        this.medalsUrl = medalsUrl;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(Integer topicNum) {
        this.topicNum = topicNum;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getForums() {
        return forums;
    }

    public void setForums(String forums) {
        this.forums = forums;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Any Integer is accepted, including null; nothing here checks that positions are unique or
     * contiguous.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

}
