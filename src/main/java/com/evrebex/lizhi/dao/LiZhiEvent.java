/*
 * Carries one row of the LI_ZHI_EVENT table as a serializable bean, with seven text fields and
 * four Integer fields, each read and written through a plain getter and setter. LiZhiEventDao
 * builds instances with the all-arguments constructor when it reads a cursor. It reads them back
 * through the getters when it binds insert or update statements, so each field maps one-to-one to
 * a column.
 */
package com.evrebex.lizhi.dao;

/**
 * A banner event of the course tab; it opens the article it carries.
 */
public class LiZhiEvent implements java.io.Serializable {

    /**
     * The string key, which LiZhiEventDao uses as the primary key, so it has to be set before the
     * entity is stored.
     */
    private String id;
    private String title;
    private String content;
    private String question;
    private String talk;
    private String description;
    private String thumbnail;
    /**
     * The four Integer fields are boxed so that a NULL column comes back as null rather than zero.
     */
    private Integer view;
    private Integer praise;
    private Integer commentNum;
    private Integer enable;

    /**
     * Leaves every field null; callers fill it in through the setters.
     */
    public LiZhiEvent() {
    }

    /**
     * The argument order is the column order of LI_ZHI_EVENT, which LiZhiEventDao.readEntity
     * relies on because it passes cursor values by position.
     */
    public LiZhiEvent(String id, String title, String content, String question, String talk, String description, String thumbnail, Integer view, Integer praise, Integer commentNum, Integer enable) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.question = question;
        this.talk = talk;
        this.description = description;
        this.thumbnail = thumbnail;
        this.view = view;
        this.praise = praise;
        this.commentNum = commentNum;
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getView() {
        return view;
    }

    public void setView(Integer view) {
        this.view = view;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

}
