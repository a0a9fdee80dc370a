/*
 * Serializable holder for one TALKING_INFO row, with a constructor that takes all seven fields in
 * column order and a getter and setter for each.
 */
package com.evrebex.lizhi.dao;

/**
 * One line of the chat with the mascot; owner tells who wrote it.
 */
public class TalkingInfo implements java.io.Serializable {

    /**
     * Null until TalkingInfoDao inserts the row and copies the generated _id here.
     */
    private Long id;
    private String userId;
    private String name;
    /**
     * Kept as plain text; this class applies no parsing or format to it.
     */
    private String time;
    private String content;
    /**
     * Stored in the OWNER INTEGER column; null is kept as NULL.
     */
    private Integer owner;
    /**
     * Stored as text in COURSEID; nothing in this class links it to another row.
     */
    private String courseId;

    public TalkingInfo() {
    }

    public TalkingInfo(Long id, String userId, String name, String time, String content, Integer owner, String courseId) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.time = time;
        this.content = content;
        this.owner = owner;
        this.courseId = courseId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

}
