/*
 * Holds one favourited course as a serializable bean: a String id, a Long createTime, a separate
 * responseId, the course's text fields and three nullable counters. Each getter and setter pair
 * stores and returns its reference with no check or conversion.
 */
package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for a favourited course, keyed by the course's id.
 */
public class FavorCourse implements Serializable {

    private String id;
    /**
     * A nullable Long. Unboxing it into a long throws when it was never set, as after the
     * one-argument constructor.
     */
    private Long createTime;
    /**
     * A String separate from id. Nothing here ties the two together or requires either to be set.
     */
    private String responseId;
    private String title;
    private String description;
    private String content;
    private String parentId;
    private String question;
    private String talk;
    private String thumbnail;
    /**
     * view and praise are nullable Integers, like commentNum. A caller summing or comparing them
     * must treat null apart from 0.
     */
    private Integer view;
    private Integer praise;
    /**
     * commentNum is a nullable Integer, so null, 0 and other values are all distinct states to a
     * caller.
     */
    private Integer commentNum;

    public FavorCourse() {
    }

    /**
     * Sets id only; createTime and every other field stay null.
     */
    public FavorCourse(String id) {
        this.id = id;
    }

    /**
     * Parameters are positional in field order. Neighbouring Strings such as title, description,
     * content, parentId and question can be swapped without a compile error.
     */
    public FavorCourse(String id, Long createTime, String responseId, String title, String description, String content, String parentId, String question, String talk, String thumbnail, Integer view, Integer praise, Integer commentNum) {
        this.id = id;
        this.createTime = createTime;
        this.responseId = responseId;
        this.title = title;
        this.description = description;
        this.content = content;
        this.parentId = parentId;
        this.question = question;
        this.talk = talk;
        this.thumbnail = thumbnail;
        this.view = view;
        this.praise = praise;
        this.commentNum = commentNum;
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

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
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

    /**
     * Accepts any Integer, including null or a negative number. No range is enforced here.
     */
    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

}
