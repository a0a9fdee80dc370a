package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for a course, keyed by the String id. No serialVersionUID is declared, so
 * changing the field list breaks reading instances serialized by the earlier class.
 */
public class Course2 implements Serializable {

    private String id;
    private String title;
    private String description;
    private String content;
    private String parentId;
    /**
     * Both lesson counts are nullable, and nothing ties homeIndex to home. A
     * progress ratio must guard against null and a zero total, and must divide in floating point:
     * 3 of 12 gives 0.25 as double but 0 as int division.
     */
    private Integer home;
    private Integer homeIndex;
    private Integer channelIndex;
    private String question;
    private String talk;
    private Integer praise;
    private Integer view;
    private String thumbnail;
    /**
     * createTime is a Long while question and talk are Strings; this class never converts
     * between the two forms.
     */
    private Long createTime;
    /**
     * type and commentNum are Integer flags rather than booleans. Null, 0 and any other value are all
     * possible, and unboxing a null one into a condition throws.
     */
    private Integer type;
    private Integer commentNum;
    private String date;
    private Integer enabled;

    public Course2() {
    }

    public Course2(String id) {
        this.id = id;
    }

    /**
     * Parameters are positional in field order. Swapping same-typed neighbours such as question
     * and talk, or type and commentNum, still compiles.
     */
    public Course2(String id, String title, String description, String content, String parentId, Integer home, Integer homeIndex, Integer channelIndex, String question, String talk, Integer praise, Integer view, String thumbnail, Long createTime, Integer type, Integer commentNum, String date, Integer enabled) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.content = content;
        this.parentId = parentId;
        this.home = home;
        this.homeIndex = homeIndex;
        this.channelIndex = channelIndex;
        this.question = question;
        this.talk = talk;
        this.praise = praise;
        this.view = view;
        this.thumbnail = thumbnail;
        this.createTime = createTime;
        this.type = type;
        this.commentNum = commentNum;
        this.date = date;
        this.enabled = enabled;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getHome() {
        return home;
    }

    public void setHome(Integer home) {
        this.home = home;
    }

    public Integer getHomeIndex() {
        return homeIndex;
    }

    public void setHomeIndex(Integer homeIndex) {
        this.homeIndex = homeIndex;
    }

    public Integer getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(Integer channelIndex) {
        this.channelIndex = channelIndex;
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

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public Integer getView() {
        return view;
    }

    public void setView(Integer view) {
        this.view = view;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

}
