package com.evrebex.lizhi.dao;

/**
 * A forum topic (schema entity Topic). name is the title, teacher the text, cover the ";"-joined picture ids,
 * startTime the forum id, endTime/schedule/location/grade/term the author's id, name, school, sex and vip,
 * credit the enable flag, hours/rank the praise and comment counts, total the creation time, score the
 * picture aspect ratio, sortOrder/status the top and best flags.
 */
public class Course implements java.io.Serializable {

    private String courseId;
    private String name;
    private String teacher;
    private String cover;
    private String description;
    private String startTime;
    private String endTime;
    private String schedule;
    private String location;
    private int grade;
    private int term;
    private Integer credit;
    private Integer hours;
    private Integer rank;
    private Long total;
    private Double score;
    private Integer sortOrder;
    private Integer status;

    public Course() {
    }

    public Course(String courseId, String name, String teacher, String cover, String description, String startTime, String endTime, String schedule, String location, int grade, int term, Integer credit, Integer hours, Integer rank, Long total, Double score, Integer sortOrder, Integer status) {
        this.courseId = courseId;
        this.name = name;
        this.teacher = teacher;
        this.cover = cover;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.schedule = schedule;
        this.location = location;
        this.grade = grade;
        this.term = term;
        this.credit = credit;
        this.hours = hours;
        this.rank = rank;
        this.total = total;
        this.score = score;
        this.sortOrder = sortOrder;
        this.status = status;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
