package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for a course, keyed by the String courseId. No serialVersionUID is declared, so
 * changing the field list breaks reading instances serialized by the earlier class.
 */
public class Course2 implements Serializable {

    private String courseId;
    private String name;
    private String teacher;
    private String description;
    private String coverUrl;
    /**
     * Both lesson counts are nullable, and nothing ties finishedLessons to totalLessons. A
     * progress ratio must guard against null and a zero total, and must divide in floating point:
     * 3 of 12 gives 0.25 as double but 0 as int division.
     */
    private Integer totalLessons;
    private Integer finishedLessons;
    private Integer status;
    private String startTime;
    private String endTime;
    private Integer sortOrder;
    private Integer type;
    private String subjectId;
    /**
     * createdAt is a Long while startTime and endTime are Strings; this class never converts
     * between the two forms.
     */
    private Long createdAt;
    /**
     * isFree and isHot are Integer flags rather than booleans. Null, 0 and any other value are all
     * possible, and unboxing a null one into a condition throws.
     */
    private Integer isFree;
    private Integer isHot;
    private String url;
    private Integer version;

    public Course2() {
    }

    public Course2(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Parameters are positional in field order. Swapping same-typed neighbours such as startTime
     * and endTime, or isFree and isHot, still compiles.
     */
    public Course2(String courseId, String name, String teacher, String description, String coverUrl, Integer totalLessons, Integer finishedLessons, Integer status, String startTime, String endTime, Integer sortOrder, Integer type, String subjectId, Long createdAt, Integer isFree, Integer isHot, String url, Integer version) {
        this.courseId = courseId;
        this.name = name;
        this.teacher = teacher;
        this.description = description;
        this.coverUrl = coverUrl;
        this.totalLessons = totalLessons;
        this.finishedLessons = finishedLessons;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sortOrder = sortOrder;
        this.type = type;
        this.subjectId = subjectId;
        this.createdAt = createdAt;
        this.isFree = isFree;
        this.isHot = isHot;
        this.url = url;
        this.version = version;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Integer getTotalLessons() {
        return totalLessons;
    }

    public void setTotalLessons(Integer totalLessons) {
        this.totalLessons = totalLessons;
    }

    public Integer getFinishedLessons() {
        return finishedLessons;
    }

    public void setFinishedLessons(Integer finishedLessons) {
        this.finishedLessons = finishedLessons;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
