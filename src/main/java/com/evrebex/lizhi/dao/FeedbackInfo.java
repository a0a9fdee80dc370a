package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for one feedback entry, keyed by a Long feedbackId. The one-arg constructor leaves
 * every other field null, status included.
 */
public class FeedbackInfo implements Serializable {

    private Long feedbackId;

    private String content;

    private String contact;

    private String imageUrl;

    private String createTime;

    /**
     * status is a nullable Integer, so unboxing it into an int comparison throws when it was never
     * set.
     */
    private Integer status;

    public FeedbackInfo() {
    }

    public FeedbackInfo(Long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public FeedbackInfo(Long feedbackId, String content, String contact, String imageUrl, String createTime, Integer status) {
        this.feedbackId = feedbackId;
        this.content = content;
        this.contact = contact;
        this.imageUrl = imageUrl;
        this.createTime = createTime;
        this.status = status;
    }

    public Long getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(Long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
