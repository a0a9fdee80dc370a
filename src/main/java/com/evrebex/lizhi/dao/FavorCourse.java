package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for a favourited course. Its courseId is a Long, while Course2 keys courses by a
 * String courseId. Copying between the two needs an explicit conversion, and Long.parseLong throws
 * on a non-numeric id.
 */
public class FavorCourse implements Serializable {

    private String userId;
    private Long courseId;
    private String courseName;
    private String teacher;
    private String coverUrl;
    private String description;
    private String subject;
    private String grade;
    private String createTime;
    private String remark;
    private Integer lessonCount;
    private Integer sortOrder;
    /**
     * favorFlag is a nullable Integer, so null, 0 and other values are all distinct states to a
     * caller.
     */
    private Integer favorFlag;

    public FavorCourse() {
    }

    /**
     * Sets userId only; courseId and every other field stay null.
     */
    public FavorCourse(String userId) {
        this.userId = userId;
    }

    /**
     * Parameters are positional in field order. Neighbouring Strings such as teacher, coverUrl,
     * description, subject and grade can be swapped without a compile error.
     */
    public FavorCourse(String userId, Long courseId, String courseName, String teacher, String coverUrl, String description, String subject, String grade, String createTime, String remark, Integer lessonCount, Integer sortOrder, Integer favorFlag) {
        this.userId = userId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.teacher = teacher;
        this.coverUrl = coverUrl;
        this.description = description;
        this.subject = subject;
        this.grade = grade;
        this.createTime = createTime;
        this.remark = remark;
        this.lessonCount = lessonCount;
        this.sortOrder = sortOrder;
        this.favorFlag = favorFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(Integer lessonCount) {
        this.lessonCount = lessonCount;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getFavorFlag() {
        return favorFlag;
    }

    public void setFavorFlag(Integer favorFlag) {
        this.favorFlag = favorFlag;
    }

}
