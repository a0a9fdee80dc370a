/*
 * Holds one row of the MESSAGE table as a serializable bean with sixteen fields: a string id, a
 * Long createTime, two Integer fields and twelve other strings, seven of the fields prefixed
 * topic. MessageDao builds instances through the sixteen-argument constructor when it reads a
 * cursor. It reads them back through the getters when it binds statements, with one field per
 * column.
 */
package com.evrebex.lizhi.dao;

/**
 * A message of the personal message centre (schema entity Message).
 */
public class Message2 implements java.io.Serializable {

    /**
     * The primary key of MESSAGE, so it must be non-null before the message is stored.
     */
    private String id;
    /**
     * A boxed Long kept in the INTEGER column CREATE_TIME; it is null when the column is NULL, and
     * no unit is fixed here.
     */
    private Long createTime;
    private String content;
    private String accountName;
    /**
     * type and topicSex are Integer so that a NULL column reads back as null instead of 0.
     */
    private Integer type;
    private String topicId;
    private String topicContent;
    private String topicNickName;
    private Integer topicSex;
    private String topicAccountId;
    private String topicSchool;
    private String topicTitle;
    private String talk;
    private String articleId;
    private String replier;
    private String title;

    /**
     * Leaves all sixteen fields null.
     */
    public Message2() {
    }

    /**
     * The parameter order is the MESSAGE column order. MessageDao.readEntity passes cursor values
     * by position, so swapping two parameters of the same type here would silently swap their
     * data.
     */
    public Message2(String id, Long createTime, String content, String accountName, Integer type, String topicId, String topicContent, String topicNickName, Integer topicSex, String topicAccountId, String topicSchool, String topicTitle, String talk, String articleId, String replier, String title) {
        this.id = id;
        this.createTime = createTime;
        this.content = content;
        this.accountName = accountName;
        this.type = type;
        this.topicId = topicId;
        this.topicContent = topicContent;
        this.topicNickName = topicNickName;
        this.topicSex = topicSex;
        this.topicAccountId = topicAccountId;
        this.topicSchool = topicSchool;
        this.topicTitle = topicTitle;
        this.talk = talk;
        this.articleId = articleId;
        this.replier = replier;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicNickName() {
        return topicNickName;
    }

    public void setTopicNickName(String topicNickName) {
        this.topicNickName = topicNickName;
    }

    public Integer getTopicSex() {
        return topicSex;
    }

    public void setTopicSex(Integer topicSex) {
        this.topicSex = topicSex;
    }

    public String getTopicAccountId() {
        return topicAccountId;
    }

    public void setTopicAccountId(String topicAccountId) {
        this.topicAccountId = topicAccountId;
    }

    public String getTopicSchool() {
        return topicSchool;
    }

    public void setTopicSchool(String topicSchool) {
        this.topicSchool = topicSchool;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getReplier() {
        return replier;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
