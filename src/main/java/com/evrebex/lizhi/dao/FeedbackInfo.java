package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for one feedback entry, keyed by a Long id. The one-arg constructor leaves
 * every other field null, owner included.
 */
public class FeedbackInfo implements Serializable {

    private Long id;

    private String userid;

    private String name;

    private String time;

    private String content;

    /**
     * owner is a nullable Integer, so unboxing it into an int comparison throws when it was never
     * set.
     */
    private Integer owner;

    public FeedbackInfo() {
    }

    public FeedbackInfo(Long id) {
        this.id = id;
    }

    public FeedbackInfo(Long id, String userid, String name, String time, String content, Integer owner) {
        this.id = id;
        this.userid = userid;
        this.name = name;
        this.time = time;
        this.content = content;
        this.owner = owner;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getOwner() {
        return owner;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

}
