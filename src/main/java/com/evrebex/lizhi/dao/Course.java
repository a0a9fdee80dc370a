/*
 * A plain serializable data holder with 18 fields, a no-argument constructor and an all-fields
 * constructor. Each field has a getter and setter that store and return the value as given, with
 * no checks, copying or conversion. The wrapper-typed fields can be null to mark a value as
 * absent. sex and vip are primitive int, so they always hold a number, and 0 when nothing has set
 * them.
 */
package com.evrebex.lizhi.dao;

/**
 * A forum topic (schema entity Topic). pictureId holds the ";"-joined picture ids, parentId the
 * forum id, and accountId, accountName, school, sex and vip describe the author.
 */
public class Course implements java.io.Serializable {

    /**
     * The id has no generated default; it stays null until the constructor or setId supplies one.
     */
    private String id;
    private String title;
    private String content;
    private String pictureId;
    private String thumbnailId;
    private String parentId;
    private String accountId;
    private String accountName;
    private String school;
    private int sex;
    private int vip;
    /**
     * Each field from here down is a wrapper type, so null means no value was supplied, unlike sex
     * and vip above.
     */
    private Integer enable;
    private Integer praiseCount;
    private Integer commentCount;
    /**
     * createTime is a Long and holds whatever number it is given; nothing here fixes its unit.
     */
    private Long createTime;
    private Double aspectRatio;
    private Integer top;
    private Integer best;

    /**
     * Leaves every object field null and sex and vip at 0; callers fill the object through the
     * setters afterwards.
     */
    public Course() {
    }

    /**
     * The arguments are positional and many share a type. Swapping two String arguments, such as
     * pictureId and thumbnailId, still compiles and silently stores them in the wrong fields, so
     * callers must keep exactly this order.
     */
    public Course(String id, String title, String content, String pictureId, String thumbnailId, String parentId, String accountId, String accountName, String school, int sex, int vip, Integer enable, Integer praiseCount, Integer commentCount, Long createTime, Double aspectRatio, Integer top, Integer best) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.pictureId = pictureId;
        this.thumbnailId = thumbnailId;
        this.parentId = parentId;
        this.accountId = accountId;
        this.accountName = accountName;
        this.school = school;
        this.sex = sex;
        this.vip = vip;
        this.enable = enable;
        this.praiseCount = praiseCount;
        this.commentCount = commentCount;
        this.createTime = createTime;
        this.aspectRatio = aspectRatio;
        this.top = top;
        this.best = best;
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

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Double getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(Double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public Integer getBest() {
        return best;
    }

    public void setBest(Integer best) {
        this.best = best;
    }

}
